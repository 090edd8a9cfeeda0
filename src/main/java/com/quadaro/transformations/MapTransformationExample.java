/*
 * Spark Function mapping a HisdyninfoBean to a ShipPosition: the key becomes the integer MMSI,
 * column1 the update time, and the semicolon-separated value gives longitude, latitude, course and
 * speed.
 */
package com.quadaro.transformations;

import com.quadaro.beans.HisdyninfoBean;
import com.quadaro.beans.ShipPosition;

import org.apache.spark.api.java.function.Function;

public class MapTransformationExample implements
		Function<HisdyninfoBean, ShipPosition> {

	@Override
	public ShipPosition call(HisdyninfoBean hisdyninfoBean) throws Exception {
		try {
			int mmsi = Integer.parseInt(hisdyninfoBean.getKey());
			String updatetime = hisdyninfoBean.getColumn1();
			String value = hisdyninfoBean.getValue();
			String[] values = value.split(";");
			String lonStr = values[0];
			String latStr = values[1];
			double lon = Double.parseDouble(lonStr);
			double lat = Double.parseDouble(latStr);
			
			double course = Double.parseDouble(values[2]);			
			double speed = Double.parseDouble(values[3]);
			
			ShipPosition shipPosition = new ShipPosition(mmsi, updatetime, lon, lat, course, speed);
			return shipPosition;
		} catch (Exception ex) {
			// Any parse failure, short value or null field is printed and yields a null result
			// instead of an exception.
			ex.printStackTrace();
		}
		return null;
	}

}
