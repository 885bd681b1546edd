/*
 * Request body kinds, each carrying a fixed integer code returned by getValue.
 */
package http;

public enum BodyType {
    BINARY_CONTENT(0),
    MULTIPART(1);

    private final int value;

    BodyType(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }
}
