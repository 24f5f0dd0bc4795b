package ads.interstitial;

/**
 * =====================================================
 * 插屏广告监听回调
 * =====================================================
 */
public interface InterstitialCallback {

    /**
     * 请求结果回调
     * @param isSuccess
     */
    void onReqResult(boolean isSuccess);

    /**
     * 广告关闭时的回调
     */
    void onAdClose();

    /**
     * 广告展示时的回调
     */
    void onAdShow();
}
