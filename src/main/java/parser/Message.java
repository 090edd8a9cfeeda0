package parser;

/**
 * An assembled AIS message: the joined six-bit payload and the raw sentences it came from.
 */
public class Message {
    private String encryptedContent;
    private String rawMessage;

    public String getEncryptedContent() {
        return encryptedContent;
    }

    public void setEncryptedContent(String encryptedContent) {
        this.encryptedContent = encryptedContent;
    }

    public void setRawMessage(String rawMessage) {
        this.rawMessage = rawMessage;
    }
}
