/*
 * The three supported HTTP verbs; getValue returns the exact verb text.
 */
package http;

public enum HttpMethod {
    POST("POST"),
    PUT("PUT"),
    PATCH("PATCH");

    private final String value;

    HttpMethod(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
