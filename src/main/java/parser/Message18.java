package parser;

/**
 * Class B position report, AIS message type 18.
 */
public class Message18 extends Messages {

    /**
     * Returns null when the payload is too short.
     */
    public ClassB18PositionReportDTO parse(Sixbit six_state) {
        ClassB18PositionReportDTO report = new ClassB18PositionReportDTO();
        try {
            parse(18, six_state);
            six_state.get(8); // reserved
            parsePosition(six_state, report);
        } catch (SixbitsExhaustedException ex) {
            return null;
        }
        return report;
    }
}
