package parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/**
 * Tests Nmea0183Parser.process on single sentences and MessageAssembler on a two-part message.
 * process returns a report for types 1, 18 and 19 and null for other types or cut-short payloads.
 * It throws on a bad checksum, on fill bits over 5, on a missing '*' and on a part of a
 * multi-sentence message. Positions are expected in degrees, speed in knots and course in degrees.
 */
public class Nmea0183ParserTest {

    private static final String TYPE_1 = "!AIVDM,1,1,,B,169oQ@@01sJuAe0H;?L3JwvD0000,0*40";
    /**
     * PART_1 and PART_2 share a total of 2 and sequence id 3, and PART_2 declares 2 fill bits.
     */
    private static final String PART_1 = "!AIVDM,2,1,3,A,569oQAP00000000000000000000000000000000000000000000000000000,0*33";
    private static final String PART_2 = "!AIVDM,2,2,3,A,00000000000,2*27";

    private static void assertReport(String sentence, String type, long mmsi, double lon, double lat, double speed,
            double course) throws Exception {
        // All three report classes extend Class123PositionReportDTO, so the cast holds and
        // getSimpleName tells them apart.
        Class123PositionReportDTO report = (Class123PositionReportDTO) new Nmea0183Parser().process(sentence);
        assertEquals(type, report.getClass().getSimpleName());
        assertEquals(mmsi, report.getMmsi());
        assertEquals(lon, report.getLongitude(), 0.000001);
        assertEquals(lat, report.getLatitude(), 0.000001);
        assertEquals(speed, report.getSpeedOverGround(), 0.000001);
        assertEquals(course, report.getCourseOverGround(), 0.000001);
    }

    @Test
    public void decodesPositionReports() throws Exception {
        assertReport(TYPE_1, "Class123PositionReportDTO", 413000001, -70.5, 42.25, 12.3, 87.5);
        assertReport("!AIVDM,1,1,,B,177KQJ5000G?tO`K>RA1wUbN0TKH,0*5C", "Class123PositionReportDTO", 477553000,
                -122.345833, 47.582833, 0, 51);
        assertReport("!AIVDM,1,1,,B,B69oQ@P0BQu<dPM`1L2sWwU00000,0*4C", "ClassB18PositionReportDTO", 413000002,
                109.4, -16.6, 7.4, 300.1);
        assertReport("!AIVDM,1,1,,B,C69oQ@h01Au9282Hq:0L;wU00000000000000000000000000000,0*1D",
                "ClassB19PositionReportDTO", 413000003, 109.35, 16.7, 0.5, 45.0);
    }

    @Test
    public void leftTurnRateIsNegative() throws Exception {
        Class123PositionReportDTO report = (Class123PositionReportDTO) new Nmea0183Parser()
                .process("!AIVDM,1,1,,B,169oQ@@lAsJuAe0H;?L3JwvD0000,0*6C");
        // The expected rate of turn is the square of 47/4.733 (about 9.930), negated for a left
        // turn, which is about -98.6.
        assertEquals(-Math.pow(47 / 4.733, 2), report.getRateOfTurn(), 0.000001);
    }

    @Test
    public void otherTypesAndShortPayloadsGiveNull() throws Exception {
        // The first payload has a type that process does not handle and the second is cut short;
        // each gives null rather than an exception.
        assertNull(new Nmea0183Parser().process("!AIVDM,1,1,,B,469oQA0000000000000000000000,0*61"));
        assertNull(new Nmea0183Parser().process("!AIVDM,1,1,,B,169oQ@@01sJu,0*68"));
    }

    @Test(expected = InvalidChecksumException.class)
    public void wrongChecksumIsRefused() throws Exception {
        // Only the checksum digits change, so the failure can come only from the checksum check.
        new Nmea0183Parser().process(TYPE_1.replace("*40", "*41"));
    }

    @Test(expected = FillBitException.class)
    public void fillBitsOverFiveAreRefused() throws Exception {
        // The checksum 46 is correct for this body, so the sentence passes that check and then
        // fails PacketParser's [0-5] fill check on the '6'.
        new Nmea0183Parser().process("!AIVDM,1,1,,B,169oQ@@01sJuAe0H;?L3JwvD0000,6*46");
    }

    @Test(expected = InvalidPacketException.class)
    public void sentenceWithoutChecksumIsRefused() throws Exception {
        // There is no '*' at all, which PacketParser rejects before it splits the fields.
        new Nmea0183Parser().process("!AIVDM,1,1,,B,169oQ@@01sJuAe0H;?L3JwvD0000,0");
    }

    @Test(expected = MultiPartMessageException.class)
    public void multiPartSentenceIsRefused() throws Exception {
        // A first part on its own is refused rather than parsed.
        new Nmea0183Parser().process(PART_1);
    }

    @Test
    public void assemblerJoinsPayloadsInSentenceOrder() throws Exception {
        MessageAssembler assembler = new MessageAssembler();
        // The parts are added out of order; Packet.compareTo sorts by sentence number, so the
        // payload is joined as part 1 then part 2.
        assembler.addPacket(new PacketParser().parse(PART_2, ""));
        assembler.addPacket(new PacketParser().parse(PART_1, ""));
        assertEquals(true, assembler.isMessageComplete());
        assertEquals("569oQAP00000000000000000000000000000000000000000000000000000" + "00000000000",
                assembler.assemble().getEncryptedContent());
    }
}
