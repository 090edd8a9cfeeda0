/*
 * Mutable pair of doubles for a longitude and latitude in degrees, set through setters;
 * QuadKeyUtils returns one as a tile corner.
 */
package com.quadaro.tools.quadkey;

/**
 * Longitude and latitude in degrees.
 */
public class LonLat {

	private double lon;
	private double lat;

	public double getLon() {
		return this.lon;
	}

	public void setLon(double lon) {
		this.lon = lon;
	}

	public double getLat() {
		return this.lat;
	}

	public void setLat(double lat) {
		this.lat = lat;
	}

}
