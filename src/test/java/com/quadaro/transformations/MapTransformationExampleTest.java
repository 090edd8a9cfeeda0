package com.quadaro.transformations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.quadaro.beans.HisdyninfoBean;

import org.junit.Test;

/**
 * Calls MapTransformationExample.call directly on hand-built rows, outside Spark. A numeric key
 * with four ';'-separated numbers becomes a ShipPosition, while a value with only three fields or
 * a non-numeric key gives null instead of an exception.
 */
public class MapTransformationExampleTest {

	private static HisdyninfoBean row(String key, String value) {
		HisdyninfoBean bean = new HisdyninfoBean();
		bean.setKey(key);
		bean.setColumn1("2024-01-01 00:00:00");
		bean.setValue(value);
		return bean;
	}

	@Test
	public void turnsARowIntoAShipPosition() throws Exception {
		// Course 330 and speed 12 come back as doubles, printed as 330.0 and 12.0, and the key
		// comes back as an int.
		assertEquals("ShipPosition [mmsi=414726000, updatetime=2024-01-01 00:00:00, lon=109.4, lat=16.6, course=330.0, speed=12.0]",
				new MapTransformationExample().call(row("414726000", "109.4;16.6;330;12")).toString());
	}

	@Test
	public void badRowsGiveNull() throws Exception {
		assertNull(new MapTransformationExample().call(row("414726000", "109.4;16.6;330")));
		assertNull(new MapTransformationExample().call(row("ship", "109.4;16.6;330;12")));
	}
}
