/*
 * Holds a tile column, row and zoom level; toString writes them as zoom;x;y.
 */
package com.quadaro.tools.quadkey;

public class TileXY {

	private int tilex;
	private int tiley;
	private int zoom;


	public String toString() {
		return String.format("%s;%s;%s", zoom, tilex, tiley);
	}

	public TileXY (int tzoom, int tilex, int tiley){
		this.zoom = tzoom;
		this.tilex = tilex;
		this.tiley = tiley;
	}
	/**
	 * A value of -1 in every field marks a tile that is not yet filled in; quadkey2TileXY starts
	 * from this and then sets all three fields.
	 */
	public TileXY()	{
		this.tilex=-1;
		this.tiley=-1;
		this.zoom=-1;
	}
	public void setZoom(int value)	{
		this.zoom= value;
	}
	public int getZoom() {
		return this.zoom;
	}
	public int getTileX() {
		return this.tilex;
	}
	public void setTileX(int tilex){
		this.tilex = tilex;
	}
	public int getTileY(){
		return this.tiley;
	}
	public void setTileY(int tiley){
		this.tiley = tiley;
	}	

}
