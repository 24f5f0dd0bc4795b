package ad.event.tracker;

/**
 * 激励视频展示回调。
 */
public interface TrackerMarker {
    void onShow(int code);

    void onClick();

    void onClose();

    void onShowSuccess();

    void onPlaySuccess();
}
