/*
 * Carries StringBuilders for joined payload data, binary text and raw sentences; setters keep the
 * caller's builder itself, so later appends to it show through the getters.
 */
package parser;

public class DataBinary {
    private StringBuilder data;

    public void setData(StringBuilder data) {
        this.data = data;
    }
    public StringBuilder getData() {
        return data;
    }

    private StringBuilder binary;

    public StringBuilder getBinary() {
        return binary;
    }

    public void setBinary(StringBuilder binary) {
        this.binary = binary;
    }

    private StringBuilder rawMessage;

    public void setRawMessage(StringBuilder raw) {
        this.rawMessage = raw;
    }

    public StringBuilder getRawMessage() {
        return rawMessage;
    }
}
