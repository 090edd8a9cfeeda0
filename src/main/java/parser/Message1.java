package parser;

/**
 * Position report of AIS message types 1, 2 and 3.
 */
public class Message1 extends Messages {

    /**
     * Returns null when the payload is too short.
     */
    public Class123PositionReportDTO parse(Sixbit six_state) {
        Class123PositionReportDTO report = new Class123PositionReportDTO();
        try {
            parse(1, six_state);
            report.setNavigationStatus((int) six_state.get(4));
            report.setRateOfTurn((int) six_state.get(8));
            parsePosition(six_state, report);
        } catch (SixbitsExhaustedException ex) {
            return null;
        }
        return report;
    }
}
