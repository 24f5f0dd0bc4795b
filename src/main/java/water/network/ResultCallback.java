/*
 * Receives a request result as a JSON string.
 */
package water.network;

public interface ResultCallback {
    void onResult(String json);
}
