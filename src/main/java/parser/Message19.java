package parser;

/**
 * Extended class B position report, AIS message type 19.
 */
public class Message19 extends Messages {

    /**
     * Returns null when the payload is too short.
     */
    public ClassB19PositionReportDTO parse(Sixbit six_state) {
        ClassB19PositionReportDTO report = new ClassB19PositionReportDTO();
        try {
            parse(19, six_state);
            six_state.get(8); // reserved
            parsePosition(six_state, report);
        } catch (SixbitsExhaustedException ex) {
            return null;
        }
        return report;
    }
}
