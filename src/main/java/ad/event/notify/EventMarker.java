package ad.event.notify;

/**
 * 积分墙展示回调。
 */
public interface EventMarker {
    void onShowSuccess();

    void onClose();
}
