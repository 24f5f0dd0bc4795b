package ad.event.tracker;

import android.content.Context;

import androidx.annotation.NonNull;

import ads.sdk.lib.model.AdItem;

/**
 * 追踪回调接口，不绑定具体 SDK 类型。
 *
 * @param <T> 与 AdItem 对应的具体广告类型
 */
public interface TrackerCallback<T extends AdItem> {

    /**
     * @param context      上下文
     * @param adItem       对应的 AdItem
     * @param trackerMarker 标记接口
     */
    void track(Context context, @NonNull T adItem, TrackerMarker trackerMarker);

}
