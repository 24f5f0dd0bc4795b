package ad.loader.listener;

/**
 * 插屏广告展示回调。
 */
public interface AdMarker {
    void onClick();

    void onClose();

    void onShow();

    void onShowSuccess();
}
