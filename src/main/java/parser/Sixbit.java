package parser;

/**
 * Reads the bits of an armoured AIS payload in order. Each character c carries six bits: c - 48,
 * and 8 less again when that is over 40.
 */
public class Sixbit {
    private final String payload;
    private int bitIndex = 0;

    public Sixbit(String payload) {
        this.payload = payload;
    }

    /**
     * Returns the next n bits, most significant first.
     */
    public long get(int n) throws SixbitsExhaustedException {
        if (bitIndex + n > payload.length() * 6) {
            throw new SixbitsExhaustedException(n + " bits wanted at bit " + bitIndex + " of " + payload);
        }
        long value = 0;
        for (int i = 0; i < n; i++, bitIndex++) {
            int sixbits = payload.charAt(bitIndex / 6) - 48;
            if (sixbits > 40) {
                sixbits -= 8;
            }
            value = (value << 1) | ((sixbits >> (5 - bitIndex % 6)) & 1);
        }
        return value;
    }
}
