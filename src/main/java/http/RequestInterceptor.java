package http;

import g20.d0_2;

public interface RequestInterceptor {
    /**
     * Receives a d0_2 and returns a d0_2 in its place.
     */
    d0_2 intercept(d0_2 interceptorChain);
}
