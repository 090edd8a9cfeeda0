/*
 * Serializable record that ties an ObservationLine to a pass direction name and two ShipPosition
 * values, one stored as beforePass and one as afterPass. It keeps whatever references it is given
 * and derives nothing from them.
 */
package com.quadaro.beans;

import java.io.Serializable;

public class PassObservationLineResult implements Serializable{
	ObservationLine observationLine;
	String passDirectionName;
	ShipPosition beforePass;
	ShipPosition afterPass;
	/**
	 * Leaves all four references null, so code reading a partly filled result must handle null in
	 * each getter.
	 */
	public PassObservationLineResult(){}
	public PassObservationLineResult(ObservationLine observationLine, String passDirectionName, ShipPosition beforePass, ShipPosition afterPass){
		this.observationLine = observationLine;
		this.passDirectionName = passDirectionName;
		this.beforePass = beforePass;
		this.afterPass = afterPass;
	}
	public ObservationLine getObservationLine() {
		return observationLine;
	}
	public void setObservationLine(ObservationLine observationLine) {
		this.observationLine = observationLine;
	}
	public String getPassDirectionName() {
		return passDirectionName;
	}
	public void setPassDirectionName(String passDirectionName) {
		this.passDirectionName = passDirectionName;
	}
	public ShipPosition getBeforePass() {
		return beforePass;
	}
	public void setBeforePass(ShipPosition beforePass) {
		this.beforePass = beforePass;
	}
	public ShipPosition getAfterPass() {
		return afterPass;
	}
	public void setAfterPass(ShipPosition afterPass) {
		this.afterPass = afterPass;
	}
}
