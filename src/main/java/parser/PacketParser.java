package parser;

/**
 * Splits one sentence "!AIVDM,total,number,sequence id,channel,payload,fill*hh" into a Packet,
 * checking its fields, its checksum and its fill bits.
 */
public class PacketParser {

    public Packet parse(String sentence, String timestamp)
            throws InvalidPacketException, InvalidChecksumException, FillBitException {
        int starIndex = sentence.indexOf('*');
        if (starIndex == -1 || !sentence.startsWith("!")) {
            throw new InvalidPacketException(sentence);
        }
        String body = sentence.substring(1, starIndex);
        String[] fields = body.split(",", -1);
        if (fields.length != 7 || !fields[0].matches("[A-Z]{2}VD[MO]")) {
            throw new InvalidPacketException(sentence);
        }

        // The checksum is the XOR of every character between '!' and '*', as two hex digits.
        int checksum = 0;
        for (char c : body.toCharArray()) {
            checksum ^= c;
        }
        if (!String.format("%02X", checksum).equalsIgnoreCase(sentence.substring(starIndex + 1))) {
            throw new InvalidChecksumException(sentence);
        }

        int total;
        int number;
        try {
            total = Integer.parseInt(fields[1]);
            number = Integer.parseInt(fields[2]);
        } catch (NumberFormatException ex) {
            throw new InvalidPacketException(sentence);
        }
        if (!fields[6].matches("[0-5]")) {
            throw new FillBitException(sentence);
        }
        return new Packet(sentence, total, number, fields[5], timestamp);
    }
}
