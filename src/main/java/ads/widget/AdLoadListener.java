package ads.widget;

import ads.sdk.lib.model.AdItem;

/**
 *
 * 广告加载完成通知
 */
public interface AdLoadListener {
    /**
     * 广告加载完成，没有可用广告时为null
     * @param adItem
     */
    void onAdLoaded(AdItem adItem);
}
