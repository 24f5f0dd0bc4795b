/*
 * Receives a decoded response string from AsyncDecoder on the main thread.
 */
package app.net.async;

public interface DecodeCallback {

    void onResult(String result);

}
