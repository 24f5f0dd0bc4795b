package ad.loader.listener;

import android.content.Context;

import androidx.annotation.NonNull;

import ads.sdk.lib.model.AdItem;

/**
 * 广告 load 回调接口，不绑定具体 SDK 类型。
 *
 * @param <T> 与 AdItem 对应的具体广告类型
 */
public interface AdLoadCallback<T extends AdItem> {

    /**
     * @param context     上下文
     * @param adItem      对应的 AdItem
     * @param adMarker    标记接口
     */
    void show(Context context, @NonNull T adItem, AdMarker adMarker);
}
