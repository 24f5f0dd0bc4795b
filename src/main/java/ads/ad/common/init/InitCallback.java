/*
 * Receives the outcome of an SDK start, with the name the initializer passes.
 */
package ads.ad.common.init;

public interface InitCallback {
    void onResult(String name, boolean isSuccess);
}
