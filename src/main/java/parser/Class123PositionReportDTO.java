/*
 * Holds the fields decoded from one position report, returned by the parser as a
 * Nmea0183ParseReport. Most setters store what they are given. setLongitude, setLatitude and
 * setRateOfTurn instead turn raw field bits into signed values, so callers pass the raw integer
 * and scale it afterwards, as Messages.parsePosition does by dividing by 600000. Repeat indicator,
 * position accuracy, maneuver indicator, RAIM flag and radio status have only private accessors,
 * so nothing outside the class can set or read them.
 */
package parser;

public class Class123PositionReportDTO extends Nmea0183ParseReport {
  
    public int getUtcSecond() {
		return utcSecond;
	}
    
	public void setUtcSecond(int utcSecond) {
		this.utcSecond = utcSecond;
	}
	
    public void setSourceid(String sourceID){
    	this.sourceID = sourceID;
    }
    
    public String getSourceid(){
    	return this.sourceID;
    }
    private int utcSecond;
    private String sourceID;
    private int repeatIndicator;
    private long mmsi;
    private int navigationStatus;
    private double rateOfTurn;
    private double speedOverGround;
    private boolean positionAccurate;
    private double longitude;
    private double latitude;
    private double courseOverGround;
    private int trueHeading;
    /**
     * Backs getUpdatetime and setUpdatetime; no accessor uses the name timestamp.
     */
    private String timestamp;
    private int maneuverIndicator;
    private boolean raimUsed;
    private int radioStatus;
    private int getRepeatIndicator() {
        return repeatIndicator;
    }
    private void setRepeatIndicator(int repeatIndicator) {
        this.repeatIndicator = repeatIndicator;
    }
    public long getMmsi() {
        return mmsi;
    }
    public void setMmsi(long mmsi) {
        this.mmsi = mmsi;
    }
    public int getNavigationStatus() {
        return navigationStatus;
    }
    public void setNavigationStatus(int navigationStatus) {
        this.navigationStatus = navigationStatus;
    }
    public double getRateOfTurn() {
        return rateOfTurn;
    }
    /**
     * Raw values above 128 are negative turns in two's complement. 127 gives 720, 128 gives 800, and
     * 129 gives -720. Any other value is squared after dividing by 4.733. For example, raw 47 gives
     * about 98.6 and raw 209 gives about -98.6.
     */
    public void setRateOfTurn(int rateofTurn) {
    
        if (rateofTurn > 128) {
            // Subtracting 256 recovers the signed byte, so raw 129 becomes -127 and raw 255
            // becomes -1.
            double rot = rateofTurn - 256;
            if (rot == -127) {
                this.rateOfTurn = -720;
            } else {
                this.rateOfTurn = (rot)/4.733;
                this.rateOfTurn *= this.rateOfTurn;
                // Squaring drops the sign, so the negative turn is restored here.
                this.rateOfTurn *= -1;
            }
        } else {
            if (rateofTurn == 128) {
                this.rateOfTurn = 800;
            } else if (rateofTurn == 127) {
                this.rateOfTurn = 720;
            } else {
                // Non-negative raw values skip sign handling: raw 0 gives 0 and raw 126 gives
                // about 708.7.
                this.rateOfTurn = rateofTurn/4.733;
                this.rateOfTurn *= this.rateOfTurn;
            }
        }
    }
    public double getSpeedOverGround() {
        return speedOverGround;
    }
    public void setSpeedOverGround(double speedOverGround) {
        this.speedOverGround = speedOverGround;
    }
    private boolean isPositionAccurate() {
        return positionAccurate;
    }
    private void setPositionAccurate(boolean positionAccurate) {
        this.positionAccurate = positionAccurate;
    }
    public double getLongitude() {
        return longitude;
    }
    public void setLongitude(double raw_longitude) {
        // The 28-bit longitude is two's complement: raw values from 2^27 (134217728) up are
        // negative and are found by subtracting from 2^28. So raw 268435455 gives -1, while raw
        // 108000000 stays positive and is 180 degrees once divided by 600000.
        if (raw_longitude >= 134217728) {
            longitude = 268435456 - raw_longitude;
            longitude *= -1;
        } else {
            longitude = raw_longitude;
        }
    }
    public double getLatitude() {
        return latitude;
    }
    public void setLatitude(double raw_latitude) {
        // Latitude has 27 bits, so negatives start at 2^26 (67108864) and are taken from 2^27; raw
        // 134217727 gives -1, and raw 54000000, which is 90 degrees after scaling, stays positive.
        if (raw_latitude >= 67108864) {
            latitude = 134217728 - raw_latitude;
            latitude *= -1;
        } else {
            latitude = raw_latitude;
        }
    }
    public double getCourseOverGround() {
        return courseOverGround;
    }
    public void setCourseOverGround(double courseOverGround) {
        this.courseOverGround = courseOverGround;
    }
    public int getTrueHeading() {
        return trueHeading;
    }
    public void setTrueHeading(int trueHeading) {
        this.trueHeading = trueHeading;
    }
    public String getUpdatetime() {
        return timestamp;
    }
    public void setUpdatetime(String timestamp) {
        this.timestamp = timestamp;
    }
    private int getManeuverIndicator() {
        return maneuverIndicator;
    }
    private void setManeuverIndicator(int maneuverIndicator) {
        this.maneuverIndicator = maneuverIndicator;
    }
    private boolean isRaimUsed() {
        return raimUsed;
    }
    private void setRaimUsed(boolean raimUsed) {
        this.raimUsed = raimUsed;
    }
    private int getRadioStatus() {
        return radioStatus;
    }
    private void setRadioStatus(int radioStatus) {
        this.radioStatus = radioStatus;
    }
   
}
