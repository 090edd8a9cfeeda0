/*
 * Turns one raw sentence into a report. PacketParser builds a Packet, a fresh MessageAssembler
 * holding only that packet yields the Message, and the payload's first character picks the
 * decoder. Sentences that announce more than one packet throw MultiPartMessageException, since
 * nothing is kept between calls.
 */
package parser;

/**
 * Nmea0183Parser will parse raw NMEA0183 AIS string.
 *
 */
public class Nmea0183Parser {

    public Nmea0183ParseReport process(String rawNmea0183String)
            throws Exception {

        Packet packet = new PacketParser().parse(rawNmea0183String, "");

        if (packet.getTotalPackets() == 1) {
            MessageAssembler assembler = new MessageAssembler();
            assembler.addPacket(packet);

            return parseMessage(assembler.assemble(), rawNmea0183String);
        } else {
            throw new MultiPartMessageException(rawNmea0183String);
        }
    }

    private Nmea0183ParseReport parseMessage(Message message, String raw) {
        // In AIS six-bit armoring '1' to '3' are message types 1 to 3, 'B' is 18 and 'C' is 19;
        // other types return null, and an empty payload throws.
        char type = message.getEncryptedContent().charAt(0);
        switch (type) {
        case '1':
        case '2':
        case '3': {
            Vdm vdm = new Vdm();
            vdm.add(message.getEncryptedContent().trim());
            Message1 msg = new Message1();
            Class123PositionReportDTO report = msg.parse(vdm.sixbit());
            return report;
        }

        case 'B': {
            Vdm vdm = new Vdm();
            vdm.add(message.getEncryptedContent().trim());
            Message18 msg = new Message18();
            ClassB18PositionReportDTO report = msg.parse(vdm.sixbit());
            return report;
        }
           
        case 'C': {
            Vdm vdm = new Vdm();
            vdm.add(message.getEncryptedContent().trim());
            Message19 msg = new Message19();
            ClassB19PositionReportDTO report = msg.parse(vdm.sixbit());
            return report;
        }
        default:
            return null;
        }
    }

}
