package com.quadaro.tools.navigation;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Checks DistanceFormula's rhumb-line distance and course, and its great-circle distance, against
 * known values. Arguments are latitude then longitude, as the cases along the 60° parallel show.
 */
public class DistanceFormulaTest {

	private final DistanceFormula formula = new DistanceFormula(0.0000001);

	@Test
	public void rhumbLineTakesTheCourseOfEachQuadrant() {
		// The course from 0,0 to 1,1 is just under 45°, because the Mercator-stretched difference
		// for 1° of latitude is slightly larger than the 1° longitude difference.
		assertEquals(84.8507, formula.getRhumbLineDistanceNm(0, 0, 1, 1), 0.001);
		assertEquals(44.9985, formula.getRhumbLineCourseDegrees(0, 0, 1, 1), 0.001);
		assertEquals(84.8507, formula.getRhumbLineDistanceNm(1, 1, 0, 0), 0.001);
		// The reverse course is the forward one plus 180, here checked in the third quadrant.
		assertEquals(224.9985, formula.getRhumbLineCourseDegrees(1, 1, 0, 0), 0.001);
		assertEquals(334.4097, formula.getRhumbLineCourseDegrees(16.6, 109.4, 16.8, 109.3), 0.001);
		assertEquals(154.4097, formula.getRhumbLineCourseDegrees(16.8, 109.3, 16.6, 109.4), 0.001);
	}

	@Test
	public void rhumbLineAlongAParallel() {
		// Along a parallel the distance is about 60 nm per degree of longitude times cos(lat): 10
		// × 60 × 0.5 = 300.
		assertEquals(300, formula.getRhumbLineDistanceNm(60, 0, 60, 10), 0.001);
		assertEquals(90, formula.getRhumbLineCourseDegrees(60, 0, 60, 10), 0);
		assertEquals(270, formula.getRhumbLineCourseDegrees(60, 10, 60, 0), 0);
	}

	@Test
	public void greatCircleDistanceInKmAndNm() {
		// 111.1951 km for one degree of the equator matches a sphere of radius 6371 km. The nm
		// value, 60.0406, is that figure divided by 1.852.
		assertEquals(111.1951, formula.getGeodeticDistanceKm(0, 0, 0, 1), 0.001);
		assertEquals(60.0406, formula.getGeodeticDistanceNm(0, 0, 0, 1), 0.001);
	}
}
