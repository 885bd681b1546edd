package http;

import okhttp3.RequestBody;

public interface RequestInterceptor {
    /**
     * Receives a RequestBody and returns a RequestBody in its place.
     */
    RequestBody intercept(RequestBody interceptorChain);
}
