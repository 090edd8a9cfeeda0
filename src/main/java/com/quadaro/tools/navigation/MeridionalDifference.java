/*
 * Gives Mercator meridional parts for one latitude; DistanceFormula subtracts two such values.
 */
package com.quadaro.tools.navigation;

/*
 * 根据给定的纬度，返回与之对应的纬度渐长率（墨卡托图上自赤道起的南北方向距离）
 */
public class MeridionalDifference {
	public static final double MERIDIONAL_PARTS_CONSTANT = 7915.70447;
	public double calculateMeridionalPartsDifference(double latitudeDegree)
	{
		boolean isNorth = (latitudeDegree > 0);
		int latitudeSign = (isNorth==true)?1:-1;
		// Latitude 0 gives tan 45° = 1 and so 0 parts; the sign flag restores the hemisphere after
		// the absolute value is used.
		return latitudeSign * MERIDIONAL_PARTS_CONSTANT * Math.log10(Math.tan(Math.toRadians(45 + Math.abs(latitudeDegree)/2)));
	}
}
