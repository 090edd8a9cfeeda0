package parser;

/**
 * Decoded class B position report, AIS message type 18. It carries the position fields that it
 * shares with Class123PositionReportDTO.
 */
public class ClassB18PositionReportDTO extends Class123PositionReportDTO {
}
