package parser;

/**
 * Thrown when a payload has fewer bits left than are asked for.
 */
public class SixbitsExhaustedException extends Exception {

    private static final long serialVersionUID = 3290164958123345071L;

    public SixbitsExhaustedException(String str) {
        super(str);
    }

}
