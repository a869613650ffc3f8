/*
 * Declares a single callback that receives the client, a RequestState and an optional exception,
 * with DefaultImpls forwarding calls whose arguments come with a bit mask.
 */
package com.zenvetor.hqcore.httpclient;

public interface ResponseCallback {
    void onResponse(HttpClient httpClient, RequestState state, Exception e);

    final class DefaultImpls {
        public static void onResponse(com.zenvetor.hqcore.httpclient.ResponseCallback callback, HttpClient httpClient, RequestState state, Exception e, int mask, Object obj) {
            // A non-null final argument is refused with UnsupportedOperationException, so only
            // null goes through.
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onResponse");
            } else {
                // Bit 4 marks the exception as left out, so mask 4 or 5 forwards null in place of
                // e.
                if ((mask & 4) != 0) {
                    e = null;
                }
                callback.onResponse(httpClient, state, e);
            }
        }
    }
}
