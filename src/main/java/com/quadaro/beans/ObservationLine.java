/*
 * Serializable holder for an id, a line name, a JTS Geometry and two PassLineDirection values. It
 * only stores and returns what it is given, through the full constructor or the setters. It does
 * no checks, so any field may be null.
 */
package com.quadaro.beans;

import com.vividsolutions.jts.geom.Geometry;

import java.io.Serializable;

public class ObservationLine implements Serializable{
	String id;
	String lineName;
	Geometry geom;
	PassLineDirection direction1;
	PassLineDirection direction2;
	/**
	 * The no-argument constructor leaves every field null; callers fill the fields through the
	 * setters afterwards.
	 */
	public ObservationLine(){}
	public ObservationLine(String id, String lineName, Geometry geom, PassLineDirection direction1, PassLineDirection direction2){
		this.id = id;
		this.lineName = lineName;
		this.geom = geom;
		this.direction1 = direction1;
		this.direction2 = direction2;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getLineName() {
		return lineName;
	}
	public void setLineName(String lineName) {
		this.lineName = lineName;
	}
	public Geometry getGeom() {
		return geom;
	}
	public void setGeom(Geometry geom) {
		this.geom = geom;
	}
	public PassLineDirection getDirection1() {
		return direction1;
	}
	public void setDirection1(PassLineDirection direction1) {
		this.direction1 = direction1;
	}
	public PassLineDirection getDirection2() {
		return direction2;
	}
	public void setDirection2(PassLineDirection direction2) {
		this.direction2 = direction2;
	}
}
