/*
 * Converts between longitude and latitude in degrees, Web Mercator pixel and tile coordinates, and
 * quadkey strings whose length is the zoom. The forward path projects a point with long2X and
 * lat2Y, shifts the origin to the map's top-left corner, divides by the 256-pixel tile size, and
 * interleaves the tile bits into digits. The reverse path decodes a quadkey to a TileXY, takes the
 * tile's top-left pixel, and inverts the projection. The helpers keep intermediate values in
 * fields, so overlapping calls on one instance overwrite each other's values.
 */
package com.quadaro.tools.quadkey;

import java.io.Serializable;

public class QuadKeyUtils implements Serializable{

	private int count=0;
	private static final int BASE=4;
	private static final  char [] digits=
	{
	  '0','1','2','3'                                                                                                        ,
	};
	private double xtile;
	private double ytile;	
	private double circumference;
	private double radius;
	private double longitude;
	private double latitude;
	private double pixel_cardinal_y;
	private double pixel_cardinal_x;
	
	

	


	/**
	 * Reads back the tile that calculateTile has just stored in xtile and ytile; e.g. zoom 1 at
	 * (0, 0) gives tile (1, 1) and the key "3".
	 */
	public String calculateQuadkey(int zoom, double long_dec_degree, double lat_dec_degree){		
		calculateTile(zoom,long_dec_degree,lat_dec_degree);
		double xtile = getXtile();
        double ytile = getYtile();		
		String quad_key = this.tile2QuadKey(zoom, (long)xtile, (long)ytile);		
		return quad_key;
		
	}


	protected void calculateTile(int zoom, double long_dec_degree, double lat_dec_degree) {		
		this.xtile = this.long2X(long_dec_degree, zoom);
		this.ytile = this.lat2Y(lat_dec_degree, zoom);		
		// Moves the origin from the map centre to the top-left corner and flips y so that it grows
		// southward.
		this.ytile = this.YtransferToPixelCardinal(ytile, zoom);
		this.xtile = this.XtransferToPixelCardinal(xtile, zoom);
		this.xtile = (int)(this.xtile / 256);
        this.ytile = (int)(this.ytile / 256);		
	}

	/**
	 * Same arithmetic as calculateTile, leaving the result in xtile and ytile; getTileXY below
	 * uses locals instead.
	 */
	public TileXY getTileXy(int zoom, double long_dec_degree, double lat_dec_degree) {

		this.xtile = this.long2X(long_dec_degree, zoom);
		this.ytile = this.lat2Y(lat_dec_degree, zoom);
		this.ytile = this.YtransferToPixelCardinal(ytile, zoom);
		this.xtile = this.XtransferToPixelCardinal(xtile, zoom);
		this.xtile = (int)(this.xtile / 256);
		this.ytile = (int)(this.ytile / 256);

		return new TileXY(zoom, (int) xtile, (int) ytile);
	}

	protected double getXtile(){
		return this.xtile;
	}
	protected void setXtile(double xtile){
		this.xtile=xtile;
	}
	protected double getYtile(){
		return this.ytile;
	}
	
	protected void setYtile(double ytile){
		this.ytile=ytile;		
	}
	
	public TileXY getTileXY(int zoom, double long_dec_degree, double lat_dec_degree){
		double xt = this.long2X(long_dec_degree, zoom);
		double yt = this.lat2Y(lat_dec_degree, zoom);		
		yt = this.YtransferToPixelCardinal(yt, zoom);
		xt = this.XtransferToPixelCardinal(xt, zoom);
		xt = (int)(xt / 256);
		yt = (int)(yt / 256);
		TileXY tilexy = new TileXY(zoom,(int)xt,(int)yt);		
		return tilexy;
	}

	protected double XtransferToPixelCardinal(double x, int zoom) 
	{	
		// Half the map width is 2^(zoom-1) × 256; e.g. at zoom 2, longitude -90 projects to -256
		// and shifts to 512 - 256 = 256, which is tile column 1.
		pixel_cardinal_x = Math.pow(2, zoom - 1) * 256 + x;
		return pixel_cardinal_x;
	}

	protected double YtransferToPixelCardinal(double y, int zoom) 
	{
		pixel_cardinal_y = Math.pow(2, zoom - 1) * 256 - y;
		return pixel_cardinal_y;
	}

	protected double lat2Y(double latitudeDegrees, int zoom)
    {
        // 2 << (zoom + 6) is 2^(zoom+7), half of the 256·2^zoom map width, so ±180° maps to ±half
        // the width.
        circumference = 2L<<(zoom + 6);
        radius = circumference/Math.PI;
        latitude = rad(latitudeDegrees);
        // Mercator y equals radius × atanh(sin lat); latitude 0 gives 0 and north is positive.
        double v = ((radius/2)*Math.log((1f + Math.sin(latitude)) / (1f - Math.sin(latitude))));        
        return v;
        
    }
	
	protected double long2X(double longitudeDegrees, int zoom)
    {
        circumference = 2L<<(zoom + 6);
        radius = circumference/Math.PI;
        longitude = rad(longitudeDegrees);
        return radius*longitude;
        
       
    }
	
    protected double rad(double x){
    	return ((x * Math.PI) / 180);
    }
    
    protected  double arcrad(double x){
    	return  ((x * 180) / Math.PI);
    }
	
	
	private String tile2QuadKey(final int zoom, long tx, long ty) {
		final StringBuilder result = new StringBuilder();
		for (int i = zoom; i > 0; i--) {
			long cell = 0;
			// Runs from the highest bit to the lowest, with the x bit adding 1 and the y bit
			// adding 2; e.g. zoom 2 with tile (3, 1) gives "13".
			final long mask = 1 << (i - 1);

			if ((tx & mask) != 0) {
				cell+=1;
			}

			if ((ty & mask) != 0) {
				cell+=2;
			}
			result.append(cell);
		}

		return result.toString();
	}	
	

	public LonLat pixelXY2LonLat(long pixelX, long pixelY, int level_of_detail)
	{
		LonLat lonlat=new LonLat();
		double mapSize = MapSize(level_of_detail);
        double x_input = (Clip(pixelX, 0, mapSize - 1) / mapSize) - 0.5;
        double y_input = 0.5 - (Clip(pixelY, 0, mapSize - 1) / mapSize);
        
        // Inverse Mercator; pixel (0, 0) at level 1 gives longitude -180 and latitude about 85.05.
        double latitude = 90 - 360 * Math.atan(Math.exp(-y_input * 2 * Math.PI)) / Math.PI;
        double longitude = 360 * x_input;
        
       lonlat.setLon(longitude);
       lonlat.setLat(latitude);
		
		return  lonlat;
	}

	protected  static long MapSize(int levelOfDetail)
    {
        // Map width in pixels, e.g. 512 at level 1; the cast to long keeps the shift in 64 bits.
        return (long) 256 << levelOfDetail; 
    }

    protected static double Clip(double n, double minValue, double maxValue)
    {
        return Math.min(Math.max(n, minValue), maxValue);
    }
	
	public PixelXY tileXY2PixelXY(int tileX, int tileY)
	{		
		PixelXY pixelxy = new PixelXY();
		long pixelx = tileX * 256L;
		long pixely = tileY * 256L;
		pixelxy.setPixelX(pixelx);
		pixelxy.setPixelY(pixely);
		return pixelxy;
	}

	public TileXY quadkey2TileXY(String quadKey) throws Exception
	{
		TileXY tilexy = new TileXY();
		 int tileX = 0;
		 int tileY = 0;
		 int zoom = quadKey.length();             
		 char [] quadkey = quadKey.toCharArray();
	        // Convert quadkey to tile XY.
	        for (int i = zoom; i > 0; i--)
	        {
	            // The first digit sets the highest bit, which undoes tile2QuadKey: "13" decodes to
	            // tile (3, 1) at zoom 2, and an empty key gives (0, 0) at zoom 0.
	            int mask = 1 << i - 1;
	            switch (quadkey[zoom - i])
	            {
	                case '0':
	                	break;

	                case '1':
	                    tileX |= mask;
	                    break;

	                case '2':
	                    tileY |= mask;
	                    break;

	                case '3':
	                    tileX |= mask;
	                    tileY |= mask;
	                    break;

	                default:
	                    throw new IllegalArgumentException("Invalid QuadKey digit sequence. "+quadKey);
	            }
	        }	        
	        tilexy.setTileX(tileX);
	        tilexy.setTileY(tileY);  
	        tilexy.setZoom(zoom);
	        return tilexy;
		
	}

	public LonLat quadkey2LonLat(String quadKeyString) {
		try {
			// Yields the tile's north-west corner; an invalid digit or a null key ends in null.
			TileXY tilexy = quadkey2TileXY(quadKeyString);
			PixelXY pixelxy = tileXY2PixelXY(tilexy.getTileX(), tilexy.getTileY());
			return pixelXY2LonLat(pixelxy.getPixelX(), pixelxy.getPixelY(), quadKeyString.length());
		} catch (Exception ex) {
			return null;
		}
	}
}
