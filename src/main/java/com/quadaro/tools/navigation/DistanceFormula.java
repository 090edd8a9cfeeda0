/*
 * Computes course and distance between two points given as latitude and longitude in degrees. The
 * rhumb-line methods wrap the longitude difference and use a parallel-sailing shortcut when the
 * latitudes nearly match. Otherwise they derive the course from MeridionalDifference and then fix
 * its quadrant. The great-circle methods use a sphere of radius 6371.01 km.
 */
package com.quadaro.tools.navigation;

import java.io.Serializable;

public class DistanceFormula implements Serializable{
	private static final long serialVersionUID = 1L;
	public static final double EARTH_RADIUS_IN_KILO_METERS = 6371.01;
	
	private double dLatThreshold = 0.00001; 
	
	/**
	 * This is the only constructor, so the 0.00001 default is always replaced; the threshold is in
	 * degrees of latitude.
	 */
	public DistanceFormula(double dLatThreshold)
	{
		this.dLatThreshold = dLatThreshold;		
	}
	
	public double getRhumbLineDistanceNm(double lat1,double lon1,double lat2,double lon2)
	{
		if(lon1 == lon2 && lat1 == lat2)
			return 0;
		
		double distance;
		double c, dlon, dlat,dmp,tanc;
		dlon = lon2 - lon1; 
		dlat = lat2 - lat1;
		// Wraps the longitude difference into [-180, 180] so the track crosses the antimeridian
		// the short way, e.g. 170 to -170 gives -340 + 360 = 20.
		if(dlon< -180) dlon = dlon + 360;
		if(dlon>180) dlon = dlon - 360;
		boolean north = (dlat >0); //true - north; false - south
		boolean east = (dlon >0); //true - east; false - west
 		
		if(Math.abs(dlat) <= dLatThreshold ){ //输入的纬度非常接近，可以经线看做纬圈处理
			// Each degree of longitude is 60 nm at the equator, scaled by cos(lat1); e.g. 1° along
			// latitude 0 gives 60 nm.
			distance = Math.abs(dlon)*60*Math.cos(Math.toRadians(Math.abs(lat1)));
			return distance;
		}
		
		MeridionalDifference mdiff = new MeridionalDifference();
		dmp = mdiff.calculateMeridionalPartsDifference(lat2) - mdiff.calculateMeridionalPartsDifference(lat1);
		tanc = (dlon*60)/dmp;		
		// atan gives a course in (-90, 90); the branches move it into the quadrant set by the
		// signs of dlat and dlon, e.g. for a south-east track tanc is negative, so 180 + c lands
		// between 90 and 180.
		c = Math.toDegrees(Math.atan(tanc));
		
		if(east && !north) c = 180 + c;
		else if (!north && !east) c = 180 + c;
		else if (north && !east) c = 360 + c;		
        // The latitude change in minutes, divided by the cosine of the course.
        distance = Math.abs(dlat*60/Math.cos(Math.toRadians(c)));
		return distance;
	}
	
	public double getRhumbLineCourseDegrees(final double lat1, final double lon1, final double lat2, final double lon2) {
		if(lon1 == lon2 && lat1 == lat2)
			return 0;
		
		double c, dlon, dlat,dmp,tanc;
		dlon = lon2 - lon1; 
		dlat = lat2 - lat1;
		if(dlon< -180) dlon = dlon + 360;
		if(dlon>180) dlon = dlon - 360;
		boolean north = (dlat >0); //true - north; false - south
		boolean east = (dlon >0); //true - east; false - west
 		
		if(Math.abs(dlat) <= dLatThreshold ){ //输入的纬度非常接近，可以经线看做纬圈处理
			if(east) return 90;
			else return 270;
		}
		
		MeridionalDifference mdiff = new MeridionalDifference();
		dmp = mdiff.calculateMeridionalPartsDifference(lat2) - mdiff.calculateMeridionalPartsDifference(lat1);
		tanc = (dlon*60)/dmp;		
		c = Math.toDegrees(Math.atan(tanc));
		
		if(east && !north) c = 180 + c;
		else if (!north && !east) c = 180 + c;
		else if (north && !east) c = 360 + c;		
		
		// A due-north track (dlon 0) takes the north-and-not-east branch and returns 360, while
		// due south returns 180.
		return c;
	}
	 
	
	/**
	 * Spherical law of cosines; e.g. (0, 0) to (0, 1) gives acos(cos 1°) ≈ 0.017453 rad, which is
	 * about 111.19 km.
	 */
	public double getGeodeticDistanceKm(final double lat1, final double lon1, final double lat2, final double lon2) {
        // clamp to 1 so rounding errors cannot push acos out of its domain
        return EARTH_RADIUS_IN_KILO_METERS *   
            Math.acos(Math.min(
                    Math.sin(Math.toRadians(lat1))*Math.sin(Math.toRadians(lat2))+
                        Math.cos(Math.toRadians(lat1))*Math.cos(Math.toRadians(lat2))*
                            Math.cos(Math.toRadians(lon2 - lon1)),
                    1.0)
                      ) ;
	}
	
	public double getGeodeticDistanceNm(final double lat1, final double lon1, final double lat2, final double lon2) {
		// That example gives about 60.04 nm.
		return getGeodeticDistanceKm(lat1, lon1, lat2, lon2) / 1.852d; //将km转换成nautical miles
	}
}
