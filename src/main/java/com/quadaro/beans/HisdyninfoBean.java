package com.quadaro.beans;

import java.io.Serializable;

/**
 * One row of ais.regional_traffic_data or sjfw.hisdyninfo. Columns map to these properties by
 * name: key is the MMSI, column1 the update time "yyyy-MM-dd HH:mm:ss" and value
 * "lon;lat;course;speed".
 */
public class HisdyninfoBean implements Serializable{
	String key;
	String column1;
	String value;
	public HisdyninfoBean(){}
	public String getKey() {
		return key;
	}
	public void setKey(String key) {
		this.key = key;
	}
	public String getColumn1() {
		return column1;
	}
	public void setColumn1(String column1) {
		this.column1 = column1;
	}
	public String getValue() {
		return value;
	}
	public void setValue(String value) {
		this.value = value;
	}
}
