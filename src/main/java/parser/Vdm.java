package parser;

/**
 * Gathers the six-bit payload of a VDM message.
 */
public class Vdm {
    private final StringBuilder payload = new StringBuilder();

    public void add(String data) {
        payload.append(data);
    }

    public Sixbit sixbit() {
        return new Sixbit(payload.toString());
    }
}
