/*
 * Receives the RequestError of a request that failed.
 */
package app.sdk.ads;

import com.fyber.requesters.RequestError;

public interface RequestListener {
    void onRequestError(RequestError error);
}
