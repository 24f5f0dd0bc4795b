package ads.loading;

/**
 * Description: loading cancel
 */
public interface LoadingCancelListener {
    /**
     * Called when loading is cancelled, as opposed to LoadingFinishListener, which reports
     * completion.
     */
    void onLoadingCancel();
}
