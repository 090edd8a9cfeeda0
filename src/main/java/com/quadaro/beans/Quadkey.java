/*
 * Serializable pair of a quadkey string and an int count. SparkGroupByKeyShowCaseApp builds one
 * per position with count 1 and then sums the counts per key.
 */
package com.quadaro.beans;

import java.io.Serializable;

public class Quadkey implements Serializable{
	String quadkey;
	int count;
	public Quadkey(String quadkey, int count){
		this.quadkey = quadkey;
		this.count = count;
	}
	public Quadkey(){
		
	}
	public String getQuadkey() {
		return quadkey;
	}
	public void setQuadkey(String quadkey) {
		this.quadkey = quadkey;
	}
	public int getCount() {
		return count;
	}
	public void setCount(int count) {
		this.count = count;
	}
}
