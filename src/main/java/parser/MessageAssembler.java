/*
 * Collects one message's packets in a TreeSet, which keeps them in Packet's natural order and
 * drops equal ones, then joins their payloads and raw lines into a Message. isMessageComplete and
 * getFirstCachedPacket call first(), so both throw NoSuchElementException until a packet has been
 * added.
 */
package parser;

import java.util.TreeSet;

public class MessageAssembler {
    private final TreeSet<Packet> packets;

    public MessageAssembler() {
        this.packets = new TreeSet<Packet>();
    }

    public void addPacket(Packet packet) {

        packets.add(packet);
    }

    public Packet getFirstCachedPacket() {
        return packets.first();
    }

    public boolean isMessageComplete() {
        return packets.first().getTotalPackets() == packets.size();
    }

    private DataBinary generateBinary() {
        StringBuilder databuilder = new StringBuilder();
        StringBuilder rawMessageBuilder = new StringBuilder();

        DataBinary databinary = new DataBinary();
        for (Packet packet : this.packets) {
            databuilder.append(packet.getData());
            // Each raw line ends with a newline, so two packets give two lines.
            rawMessageBuilder.append(packet.getRaw() + "\n");
        }
        databinary.setData(databuilder);
        databinary.setRawMessage(rawMessageBuilder);
        return databinary;
    }
    /**
     * Returns the last packet's timestamp in set order, or an empty string when none is held.
     */
    private String getTimeStamp(){
    	 String timestamp = "";
    	for (Packet packet : this.packets) {
    		timestamp = packet.getTimeStamp();
    	}
    	return timestamp;
    }
    public Message assemble() {
        DataBinary databinary = this.generateBinary();
        Message message = new Message();
        message.setEncryptedContent(databinary.getData().toString());
        message.setRawMessage(databinary.getRawMessage().toString());
        return message;
    }
}
