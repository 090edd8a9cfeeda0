/*
 * Base of the reports Nmea0183Parser returns, holding only the AIS message type number.
 */
package parser;

public class Nmea0183ParseReport {
    private int aisMessageType;

    public int getAisMessageType() {
        return aisMessageType;
    }

    public void setAisMessageType(int aisMessageType) {
        this.aisMessageType = aisMessageType;
    }
}
