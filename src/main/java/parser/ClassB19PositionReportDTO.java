package parser;

/**
 * Decoded extended class B position report, AIS message type 19. It carries the position fields that it
 * shares with Class123PositionReportDTO.
 */
public class ClassB19PositionReportDTO extends Class123PositionReportDTO {
}
