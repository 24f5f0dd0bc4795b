package ad.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import ads.sdk.lib.model.AdItem;

/**
 * 广告视图适配器接口。
 *
 * @param <T> 与 adType 对应的具体广告数据类型
 */
public interface ViewAdapter<T extends AdItem> {

    /**
     * 当前适配器处理的广告类型。
     *
     * @return 广告类型
     */
    String getAdType();

    /** 创建并返回一个新的广告视图 */
    View createView(Context context, ViewGroup root);

    /** 使用提供的 AdItem 数据绑定视图。
     *
     * @param view   目标容器视图
     * @param adItem 对应的 AdItem
     */
    void bindView(View view, T adItem);
}
