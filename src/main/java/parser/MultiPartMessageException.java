/*
 * Checked exception naming a raw sentence that belongs to a multi-part message.
 */
package parser;

public class MultiPartMessageException extends Exception {

    private static final long serialVersionUID = -7497752734903129942L;

    public MultiPartMessageException(String raw) {
        super("Multi part message for packet: " + raw);
    }

}
