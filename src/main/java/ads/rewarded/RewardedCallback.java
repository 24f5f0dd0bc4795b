package ads.rewarded;

/**
 * =====================================================
 * 激励视频监听回调
 * =====================================================
 */
public interface RewardedCallback {

    /**
     * 视频请求结果
     * @param isSuccess
     */
    void onRequestResult(boolean isSuccess);

    /**
     * 视频广告关闭时的回调
     */
    void onAdClose();

    /**
     * 视频广告展示时的回调
     */
    void onAdShow();

    /**
     * 激励生效时的回调
     */
    void onGetRwd();
}
