package com.evtator.common.base;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.multidex.MultiDexApplication;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import api.urls.ApiUrls;
import app.util.cache.CacheManager;
import image.loader.ImageLoader2;
import image.loader.ImageLoaderConfig;
import refresh.kit.base.ClassicsBase;
import refresh.kit.core.api.FooterView;
import refresh.kit.core.api.RefreshContainer;
import refresh.kit.core.listener.FooterCreator;
import ui.header.material.MaterialHeader;

public abstract class BaseApp extends MultiDexApplication {

    /**
     * Null until onCreate runs. Anything that calls getContext() earlier gets null.
     */
    public static BaseApp mContext;

    public static BaseApp getContext() {
        return mContext;
    }

    private void initImageLoader() {
        ImageLoader2.getInstance().init(ImageLoaderConfig.create(this));
    }

    private void initMMKV() {
        CacheManager.init(this);
    }

    private void initUrl() {
        ApiUrls.init();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the init calls so getContext() is already non-null for anything they
        // reach.
        mContext = (BaseApp) this;
        initMMKV();
        initImageLoader();
    }

    static {
        // Runs once when the class loads, before any SmartRefreshLayout can be built. Every layout
        // without its own header or footer then gets these defaults. The header leaves the content
        // in place while pulling.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            layout.setEnableHeaderTranslationContent(false);
            return new MaterialHeader(context, null);
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new FooterCreator() {
            @NonNull
            @Override
            public FooterView createFooter(@NonNull Context context, @NonNull RefreshContainer layout) {
                ClassicsBase<ClassicsFooter> footer = new ClassicsFooter(context);
                footer.setTextSize(20.0F);
                return (FooterView) footer;
            }
        });
    }
}
