/*
 * ClientException whose fixed message reports a null okHttpClient.
 */
package http;

public final class NullClientException extends ClientException {
    public NullClientException() {
        super("okHttpClient is null");
    }
}
