/*
 * Holds a pair of pixel coordinates, both -1 until they are set, with accessors limited to package
 * and subclass code.
 */
package com.quadaro.tools.quadkey;

public class PixelXY {

	private long pixelx=-1;
	private long pixely=-1;
	
	protected long getPixelX(){
		return this.pixelx;
	}
	
	protected void setPixelX(long x){
		this.pixelx = x;
	}
	
	protected long getPixelY(){
		return this.pixely;
	}
	
	protected void setPixelY(long y){
		this.pixely =y;
	}
	

}
