package parser;

/**
 * One NMEA 0183 AIS sentence. Packets order by sentence number, so the sentences of a
 * multi-sentence message sort into payload order.
 */
public class Packet implements Comparable<Packet> {
    private final String raw;
    private final int totalPackets;
    private final int packetNumber;
    private final String data;
    private final String timeStamp;

    public Packet(String raw, int totalPackets, int packetNumber, String data, String timeStamp) {
        this.raw = raw;
        this.totalPackets = totalPackets;
        this.packetNumber = packetNumber;
        this.data = data;
        this.timeStamp = timeStamp;
    }

    public String getRaw() {
        return raw;
    }

    public int getTotalPackets() {
        return totalPackets;
    }

    public String getData() {
        return data;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    @Override
    public int compareTo(Packet other) {
        return Integer.compare(packetNumber, other.packetNumber);
    }
}
