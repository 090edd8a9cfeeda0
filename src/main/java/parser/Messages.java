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
            throws parser.SixbitsExhaustedException {
        six_state.get(6); // msg id - 6 digits integer
        six_state.get(2); // repeat indicator - 2 digits integer
        this.mmsi = six_state.get(30);

    }
}
