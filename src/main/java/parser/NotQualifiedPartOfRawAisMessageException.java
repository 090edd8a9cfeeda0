/*
 * Checked exception carrying the given text unchanged as its message.
 */
package parser;

public class NotQualifiedPartOfRawAisMessageException extends Exception {
    public NotQualifiedPartOfRawAisMessageException(String content) {
        super(content);
    }
}
