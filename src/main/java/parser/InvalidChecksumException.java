/*
 * Checked exception whose message names the raw packet that failed its checksum.
 */
package parser;

public class InvalidChecksumException extends Exception {

    private static final long serialVersionUID = -7497752734903129942L;

    public InvalidChecksumException(String raw) {
        super("Invalid checksum for packet: " + raw);
    }
    
}
