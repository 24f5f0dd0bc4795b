/*
 * Receives a reward video's show failure with its code, click, close, show and play success.
 */
package ad.event.tracker;

/**
 * 激励视频展示回调。
 */
public interface RewardVideoShowCallback {
    void onShowFailed(int code);

    void onClick();

    void onClose();

    void onShowSuccess();

    void onPlaySuccess();
}
