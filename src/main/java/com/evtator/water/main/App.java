package com.evtator.water.main;

import com.evtator.common.base.BaseApp;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImageTranscoderType;
import com.facebook.imagepipeline.core.MemoryChunkType;

import ad.channel.admob.AdmobFactory;
import ad.fyber.FyberAdProvider;
import ad.tapjoy.TapjoyAdProvider;
import ad.util.registry.BundleCallback;
import adapter.facebook.FacebookAdFactory;
import ads.bridge.AdResultForwarder;
import ads.core.AdManager;
import app.core.service.AppInfoProvider;
import app.core.service.AppSettings;
import app.core.service.ServiceLocator;
import app.util.AppLifecycleTracker;
import lib.app.AppContextHolder;

/**
 * The application: on create it registers the app settings, starts Fresco, the ad channels and
 * the foreground tracking; it keeps the foreground/background times the tracker reports.
 */
public class App extends BaseApp {
    /**
     * Offer-wall keys of the ad channels.
     */
    public static final String FYBER_APP_ID = "water-fyber";
    public static final String FYBER_TOKEN = "water-fyber-token";
    public static final String TAPJOY_KEY = "water-tapjoy";

    public static App instance;

    public boolean isActive;
    public long toStartTime;
    public long toBackTime;
    public long backTimeAll;

    public static App getInstance() {
        return instance;
    }

    public long getToStartTime() {
        return toStartTime;
    }

    public long getBackTimeAll() {
        return backTimeAll;
    }

    @Override
    public void onCreate() {
        // BaseApp.onCreate sets the base URL from these settings, so they come first.
        ServiceLocator.register(AppInfoProvider.class, new AppSettings(this));
        super.onCreate();
        instance = this;
        toStartTime = System.currentTimeMillis();
        // Java-heap memory and transcoder: the pipeline then needs none of Fresco's native libraries.
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this).setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .setImageTranscoderType(ImageTranscoderType.JAVA_TRANSCODER).build());

        AppContextHolder.appContext = this;
        ad.util.registry.ServiceLocator.register(BundleCallback.class, new AdResultForwarder());
        AdManager adManager = AdManager.getInstance();
        adManager.registerChannel("Admob", new AdmobFactory());
        adManager.registerChannel("FB", new FacebookAdFactory());
        adManager.registerChannel("Tapjoy", new TapjoyAdProvider(TAPJOY_KEY));
        adManager.registerChannel("Fyber", new FyberAdProvider(FYBER_APP_ID, FYBER_TOKEN));
        adManager.initChannels(this, adManager);

        new AppLifecycleTracker().register(this, new ForegroundListener(this));
    }

    /**
     * Handed to AppLifecycleTracker, which writes the times into app; firstStart[0] is true until
     * the first start has been reported.
     */
    public static class ForegroundListener implements AppLifecycleTracker.AppStateListener {
        public final App app;
        public final boolean[] firstStart = {true};

        public ForegroundListener(App app) {
            this.app = app;
        }
    }
}
