/*
 * Checked exception whose message names the raw text as an invalid packet.
 */
package parser;

public class InvalidPacketException extends Exception {

    private static final long serialVersionUID = 1549886303433439202L;

    public InvalidPacketException(String raw) {
        super("Invalid ais packet: " + raw);
    }

}
