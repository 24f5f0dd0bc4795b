package ads.loading;

/**
 * 动画结束回调
 */
public interface LoadingFinishListener {
    /**
     * 已经结束
     */
    void onFinish();
}
