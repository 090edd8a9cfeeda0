/*
 * Serializable pair of a double named towards and a direction name, set through the constructor or
 * setters. The no-argument constructor leaves towards at 0.0 and the name null.
 */
package com.quadaro.beans;

import java.io.Serializable;

public class PassLineDirection implements Serializable{
	double towards;
	String directionName;
	public PassLineDirection(){}
	public PassLineDirection(double towards, String directionName){
		this.towards = towards;
		this.directionName = directionName;
	}
	public double getTowards() {
		return towards;
	}
	public void setTowards(double towards) {
		this.towards = towards;
	}
	public String getDirectionName() {
		return directionName;
	}
	public void setDirectionName(String directionName) {
		this.directionName = directionName;
	}
}
