package ads.bridge;

/**
 * Delivers the Google Advertising Identifier after the asynchronous fetch
 * completes.
 */
public interface AdvertisingIdCallback {

    /**
     * advertisingId is null whenever the fetch fails.
     */
    void onIdReceived(String advertisingId);
}
