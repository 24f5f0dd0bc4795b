/*
 * Application base class that records the running instance in a static field and, in onCreate,
 * initializes CacheManager, the ImageLoader singleton with its default configuration, and ApiUrls,
 * in that order. A static initializer registers default header and footer factories for
 * SmartRefreshLayout, so refresh layouts that use the defaults get a MaterialHeader and a
 * ClassicsFooter with a 20 title text size.
 */
package com.evtator.common.base;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.multidex.MultiDexApplication;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.net.api.config.ApiUrls;
import app.util.cache.CacheManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.scwang.smart.refresh.classics.ClassicsAbstract;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import ui.header.material.MaterialHeader;

public abstract class BaseApp extends MultiDexApplication {

    public static BaseApp mContext;

    public static BaseApp getContext() {
        return mContext;
    }

    private void initImageLoader() {
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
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
        // Assigned before the init calls, so getContext returns this instance to code that runs
        // during them; before this line it returns null.
        mContext = this;
        initMMKV();
        initImageLoader();
        initUrl();
    }

    static {
        // Runs once when the class loads, before any onCreate; the header factory turns off
        // content translation on the layout it receives.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            layout.setEnableHeaderTranslationContent(false);
            return new MaterialHeader(context, null);
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @NonNull
            @Override
            public RefreshFooter createRefreshFooter(@NonNull Context context, @NonNull RefreshLayout layout) {
                ClassicsAbstract<ClassicsFooter> footer = new ClassicsFooter(context);
                footer.setTextSizeTitle(20.0F);
                return (RefreshFooter) footer;
            }
        });
    }
}
