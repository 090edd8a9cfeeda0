/*
 * Serializable holder of one ship's identifier, two time strings and the distance between them.
 * Its getters and setters do no checking, so any value, null strings included, is stored as given.
 */
package com.quadaro.beans;

import java.io.Serializable;

/**
 * The distance a ship sailed between two of its update times.
 */
public class ShipNaviDistanceBean implements Serializable{
	String mmsi;
	String time1;
	String time2;
	double distance;
	public String getMmsi() {
		return mmsi;
	}
	public void setMmsi(String mmsi) {
		this.mmsi = mmsi;
	}
	public String getTime1() {
		return time1;
	}
	public void setTime1(String time1) {
		this.time1 = time1;
	}
	public String getTime2() {
		return time2;
	}
	public void setTime2(String time2) {
		this.time2 = time2;
	}
	public double getDistance() {
		return distance;
	}
	public void setDistance(double distance) {
		this.distance = distance;
	}
}
