package ad.loader.listener;

import android.content.Context;

import androidx.annotation.NonNull;

import ads.sdk.lib.model.AdItem;

/**
 * 插屏广告展示接口，不绑定具体 SDK 类型。
 *
 * @param <T> 与 AdItem 对应的具体广告类型
 */
public interface InterstitialAdShower<T extends AdItem> {

    /**
     * @param context     上下文
     * @param adItem      对应的 AdItem
     * @param callback    展示回调
     */
    void show(Context context, @NonNull T adItem, InterstitialShowCallback callback);
}
