/*
 * Abstract checked base for HTTP client errors, carrying only a message.
 */
package http;

public abstract class ClientException extends Exception {
    public ClientException(String message) {
        super(message);
    }
}
