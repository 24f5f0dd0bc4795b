package ads.core;

/**
 *
 * 广告观看结果回调
 */
public interface AdEventListener {
    /**
     * @param result 结果类型
     */
    void onResult(int result);
}
