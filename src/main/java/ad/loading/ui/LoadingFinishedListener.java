/*
 * Callback interface with one method, onLoadingFinished, which takes no arguments and returns
 * nothing.
 */
package ad.loading.ui;

public interface LoadingFinishedListener {
    void onLoadingFinished();
}
