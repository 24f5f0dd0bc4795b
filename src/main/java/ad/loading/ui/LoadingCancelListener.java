/*
 * Callback interface with one method, onLoadingCancel, which takes no arguments and returns
 * nothing.
 */
package ad.loading.ui;

public interface LoadingCancelListener {
    void onLoadingCancel();
}
