/*
 * Callback receiving the bytes written so far against the total content length.
 */
package http;

public interface ProgressListener {
    void onProgress(long bytesWritten, long contentLength);
}
