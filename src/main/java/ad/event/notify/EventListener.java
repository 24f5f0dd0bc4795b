package ad.event.notify;

import android.content.Context;

import androidx.annotation.NonNull;

import ads.sdk.lib.model.AdItem;

/**
 * 广告事件回调接口，不绑定具体 SDK 类型。
 *
 * @param <T> 与 AdItem 对应的具体广告类型
 */
public interface EventListener<T extends AdItem> {

    /**
     * @param context     上下文
     * @param adItem      对应的 AdItem
     * @param eventMarker 标记接口
     */
    void onEvent(Context context, @NonNull T adItem, EventMarker eventMarker);

}
