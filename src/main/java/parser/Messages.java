package parser;

/**
 * Common AIS header fields.
 */
public class Messages {
    private int msgid; // bit 0, u(6)
    private int repeat; // bit 6, u(2)
    private long mmsi; // bit 8, u(30)

    private int getMsgid() {
        return msgid;
    }
	
    public long getMmsi(){
    	return this.mmsi;
    }

    /**
     * Reads id and repeat in bit order only to advance to the 30-bit MMSI.
     */
    public void parse(int msgid, Sixbit six_state)
            throws SixbitsExhaustedException {
        six_state.get(6); // msg id - 6 digits integer
        six_state.get(2); // repeat indicator - 2 digits integer
        this.mmsi = six_state.get(30);

    }

    /**
     * Reads the fields that position reports share, from speed over ground to the UTC second,
     * into the report in degrees and knots.
     */
    protected void parsePosition(Sixbit six_state, Class123PositionReportDTO report)
            throws SixbitsExhaustedException {
        report.setMmsi(this.mmsi);
        report.setSpeedOverGround(six_state.get(10) / 10.0); // 0.1 knot
        six_state.get(1); // position accuracy
        // 1/10000 minute, two's complement: the setters give the sign, then the value is scaled.
        report.setLongitude(six_state.get(28));
        report.setLongitude(report.getLongitude() / 600000.0);
        report.setLatitude(six_state.get(27));
        report.setLatitude(report.getLatitude() / 600000.0);
        report.setCourseOverGround(six_state.get(12) / 10.0); // 0.1 degree
        report.setTrueHeading((int) six_state.get(9));
        report.setUtcSecond((int) six_state.get(6));
    }
}
