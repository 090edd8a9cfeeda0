/*
 * Serializable record of one ship position. The constructor sets all six fields and there are no
 * setters. Only the identifier, update time, longitude and latitude have getters, so course and
 * speed can be read back only through toString.
 */
package com.quadaro.beans;

import java.io.Serializable;

/**
 * One position of a ship at an update time.
 */
public class ShipPosition implements Serializable{
	int mmsi;
	String updatetime;
	double lon;
	double lat;
	double course;
	double speed;
	public ShipPosition(int mmsi, String updatetime, double lon, double lat, double course, double speed){
		this.mmsi = mmsi;
		this.updatetime = updatetime;
		this.lon = lon;
		this.lat = lat;
		this.course = course;
		this.speed = speed;
	}
	public int getMmsi() {
		return mmsi;
	}
	public String getUpdatetime() {
		return updatetime;
	}
	public double getLon() {
		return lon;
	}
	public double getLat() {
		return lat;
	}
	/**
	 * The tests compare this exact text, so changing its format breaks them. The int mmsi prints
	 * with no decimals, while doubles print with one, for example course=330.0 for an input of
	 * 330.
	 */
	public String toString() {
		return "ShipPosition [mmsi=" + mmsi + ", updatetime=" + updatetime + ", lon=" + lon + ", lat=" + lat
				+ ", course=" + course + ", speed=" + speed + "]";
	}
}
