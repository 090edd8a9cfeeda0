/*
 * Checked exception whose message reports a bad fill bit for the raw packet.
 */
package parser;

public class FillBitException extends Exception {

    private static final long serialVersionUID = -7497752734903129942L;

    public FillBitException(String raw) {
        super("Invalid fill bit for packet: " + raw);
    }

}
