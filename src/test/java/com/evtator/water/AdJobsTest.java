package com.evtator.water;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import ad.channel.admob.AdmobInstance;
import ad.fyber.FyberAdProvider;
import ad.loading.ui.ToastTipView;
import ad.request.ChannelAdRequest;
import ad.request.RequestCallback;
import adapter.facebook.FacebookSdkInitializer;
import ads.admob.nativead.NativeViewBinder;
import ads.admob.nativead.NativeViewIds;
import ads.config.AdConfigProvider;
import ads.core.AdManager;
import ads.core.report.AdSdkUtils;
import ads.core.reward.impl.VideoLoader;
import ads.facebook.nativead.FbNativeAdListener;
import ads.facebook.nativead.FbNativeLoader;
import ads.launcher.AdLauncher;
import ads.loading.ToastView;
import ads.rewarded.RewardedAdListener;
import ads.rewarded.RewardedCallback;
import ads.rewarded.RewardedLoader;
import app.home.presenter.AdConfigRequestHelper;
import app.update.AppUtils;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.evtator.adcommon.config.AdChannelBean;
import com.evtator.adcommon.config.AdConfig;
import com.evtator.adcontent.offerwall.RewardIntegralWallActivity;
import com.evtator.water.account.view.activity.PfRecordActivity;
import com.evtator.water.adhelp.AdTestActivity;
import com.fyber.Fyber;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.tapjoy.Tapjoy;
import sdk.ad.core.cache.AdCacheManager;

/** The ad jobs D0-D7 through the app's own code, the ad stand-ins and the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class AdJobsTest {
    private final List<ActivityController<? extends Activity>> started = new ArrayList<>();
    private final List<Integer> results = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        AppRun.startBackend();
        AdConfigProvider.configs.clear();
        AdLauncher.getInstance().globalParams = null;
        // what MainActivity.initView does
        new AdConfigRequestHelper().scheduleRestart(null);
        for (int i = 0; i < 50 && (AdConfigProvider.getChannelBean("AD_POSITION_FY_INTEGRAL_WALL") == null
                || AdLauncher.getInstance().globalParams == null); i++) {
            AppRun.settle(100);
        }
    }

    /** Runs the app for the given seconds, starting each activity it starts; returns the last one. */
    private Activity follow(double seconds) throws Exception {
        for (int i = 0; i < seconds * 10; i++) {
            AppRun.settle(100);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                started.add(Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup());
            }
        }
        return started.isEmpty() ? null : started.get(started.size() - 1).get();
    }

    private void leave(Activity activity) {
        for (ActivityController<? extends Activity> c : started) {
            if (c.get() == activity) c.pause().stop().destroy();
        }
    }

    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T v = find(((ViewGroup) root).getChildAt(i), type);
                if (v != null) return v;
            }
        }
        return null;
    }

    private static AdChannelBean channel(String dspCode, String dspPositionCode) {
        AdChannelBean bean = new AdChannelBean();
        bean.dspCode = dspCode;
        bean.dspPositionCode = dspPositionCode;
        bean.adTimeout = 15; // as the served config has it
        return bean;
    }

    private static AdConfig position(String code, AdChannelBean... channels) {
        AdConfig config = new AdConfig();
        config.code = code;
        config.channels = List.of(channels);
        return config;
    }

    /** A request callback that notes each call it gets. */
    private static RequestCallback noting(List<String> calls) {
        return new RequestCallback() {
            @Override public void onSuccess(Object data) { calls.add("success"); }
            @Override public void onFailure(int code, String msg) { calls.add("failure " + code); }
            @Override public void onTimeout() { calls.add("timeout"); }
        };
    }

    private static boolean logged(String event) {
        return ShadowLog.getLogsForTag("FirebaseAnalytics").stream().anyMatch(l -> l.msg.startsWith("event " + event + " "));
    }

    /** D0: App starts the channel SDKs; the ad positions and ad params come from their endpoints. */
    @Test
    public void adConfigIsFetchedAndChannelsStart() {
        assertEquals("water-rewarded", AdConfigProvider.getChannelBean("AD_POSITION_COMMON_RWDVIDEO").getDspPositionCode());
        assertEquals(30, AdLauncher.getInstance().getGlobalParams().getInterstitialValidPlayTime());
        assertTrue(Tapjoy.isConnected());
        assertNotNull(AdSdkUtils.appContext);
    }

    /** D1: a rewarded video that played to its end reports 1 to the caller's listener. */
    @Test
    public void rewardedVideoReportsTheRewardToTheCaller() throws Exception {
        AdLauncher.getInstance().showAd(1, "AD_POSITION_COMMON_RWDVIDEO", results::add);
        assertTrue(follow(1).isFinishing());
        leave(started.get(0).get());
        assertEquals(List.of(1), results);
    }

    /** Rule: a video left while it loads, before any reward, or one without config, reports 2. */
    @Test
    public void rewardedVideoNotWatchedReportsTwo() throws Exception {
        AdLauncher.getInstance().showAd(1, "AD_POSITION_COMMON_RWDVIDEO", results::add);
        Robolectric.buildActivity(com.evtator.max.adcontent.video.VideoAdActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).create().destroy();
        AdLauncher.getInstance().showAd(1, "AD_POSITION_NONE", results::add);
        leave(follow(0.2));
        assertEquals(List.of(2, 2), results);
    }

    /** D2: an interstitial opens its gate (result 1) once it stayed on screen the valid play time. */
    @Test
    public void interstitialOpensTheGateAfterItsPlayTime() throws Exception {
        AdLauncher.getInstance().showAd(3, "AD_POSITION_COMMON_INTERSTITIAL_VIDEO", results::add);
        Activity ad = follow(1);
        ShadowLooper.idleMainLooper(25, TimeUnit.SECONDS);
        assertTrue(results.isEmpty() && !ad.isFinishing());
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertTrue(ad.isFinishing());
        leave(ad);
        assertEquals(List.of(1), results);
    }

    /** Rule: an interstitial left before its valid play time keeps the gate shut (2). */
    @Test
    public void interstitialLeftEarlyReportsTwo() throws Exception {
        AdLauncher.getInstance().showAd(3, "AD_POSITION_COMMON_INTERSTITIAL_VIDEO", results::add);
        Activity ad = follow(1);
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        leave(ad);
        assertEquals(List.of(2), results);
    }

    /** D3: coin history shows the banner; the reward popup a native ad (the position's MAX fails over to Admob). */
    @Test
    public void bannerAndNativeAdsShow() throws Exception {
        PfRecordActivity history = Robolectric.buildActivity(PfRecordActivity.class).setup().get();
        AppUtils.showGetRewardDialog(history.getSupportFragmentManager(), 100);
        follow(5);
        assertNotNull(find(history.flAdContainer, MaxAdView.class));
        assertNotNull(find(history.getSupportFragmentManager().getFragments().get(0).getView(), UnifiedNativeAdView.class));
    }

    /** Rule: a banner that refreshes itself stays on screen, with no second loading placeholder. */
    @Test
    public void bannerStaysShownWhenItRefreshes() throws Exception {
        PfRecordActivity history = Robolectric.buildActivity(PfRecordActivity.class).setup().get();
        follow(5);
        find(history.flAdContainer, MaxAdView.class).loadAd(); // the SDK's refresh of the shown banner
        AppRun.settle(500);
        assertNotNull(find(history.flAdContainer, MaxAdView.class));
    }

    /** Rule: an Admob native layout without a call-to-action view still binds its ad. */
    @Test
    public void admobNativeAdBindsWithoutACallToActionView() {
        NativeViewIds.Builder ids = new NativeViewIds.Builder(com.evtator.adcontent.R.layout.admob_native_ad_list_item);
        ids.headlineId = com.evtator.adcontent.R.id.ad_title;
        NativeViewBinder binder = new NativeViewBinder(new NativeViewIds(ids, 0));
        View view = binder.createView(RuntimeEnvironment.getApplication(), null);
        AdmobInstance ad = new AdmobInstance();
        ad.nativeAd = new UnifiedNativeAd(null);
        binder.bindView(view, ad);
        assertEquals("Ad", ((TextView) view.findViewById(ids.headlineId)).getText().toString());
    }

    /** Rule: a Facebook native ad counts its impression as a display and its click as a click. */
    @Test
    public void facebookNativeAdCountsDisplaysAndClicks() {
        FbNativeLoader loader = new FbNativeLoader(RuntimeEnvironment.getApplication(), channel("FB", "water-fb-native"), "AD_POSITION_FB", null);
        FbNativeAdListener listener = new FbNativeAdListener(loader, 0, null);
        listener.onLoggingImpression(null);
        listener.onLoggingImpression(null);
        listener.onAdClicked(null);
        assertEquals(2, AdSdkUtils.getDisplayCount("water-fb-native"));
        assertEquals(1, AdSdkUtils.getClickCount("water-fb-native"));
    }

    /** Rule: the Facebook channel reports its start to the init callback. */
    @Test
    public void facebookChannelReportsItsStart() {
        new FacebookSdkInitializer().initialize(RuntimeEnvironment.getApplication(), (name, ok) -> results.add(ok ? 1 : 0));
        assertEquals(List.of(1), results);
    }

    /** Rule: a request on a channel with a request cap counts once towards the cap. */
    @Test
    public void cappedChannelCountsEachRequestOnce() {
        AdChannelBean bean = channel("Admob", "water-admob-capped");
        bean.periodLimit = 5;
        new ChannelAdRequest(RuntimeEnvironment.getApplication(), bean, 2, "AD_POSITION_CAPPED", null).setListener(noting(new ArrayList<>()));
        assertEquals(1, AdSdkUtils.getRequestCount("water-admob-capped"));
    }

    /** Rule: a fill that comes after the request's timeout was reported is cached, not reported too. */
    @Test
    public void fillAfterTheTimeoutIsCachedNotReported() throws Exception {
        List<String> calls = new ArrayList<>();
        AdChannelBean bean = channel("Admob", "water-admob-native");
        bean.adTimeout = 0; // times out at once, before the SDK's fill
        new ChannelAdRequest(RuntimeEnvironment.getApplication(), bean, 2, "AD_POSITION_LATE", null).setListener(noting(calls));
        AppRun.settle(500);
        assertEquals(List.of("timeout"), calls);
        assertEquals(1, AdCacheManager.getInstance().getCount("AD_POSITION_LATE"));
    }

    /** Rule: after a rewarded video came from the cache, a fresh load refills the cache. */
    @Test
    public void freshVideoAfterACachedOneRefillsTheCache() throws Exception {
        AdConfig config = position("AD_POSITION_VIDEO_CACHE", channel("Admob", "water-admob-rewarded"));
        config.cacheSize = 1;
        AdConfigProvider.updateConfigs(List.of(config));
        Context app = RuntimeEnvironment.getApplication();
        AdManager.getInstance().preloadAd(app, 1, "AD_POSITION_VIDEO_CACHE");
        AppRun.settle(500);
        VideoLoader loader = new VideoLoader(app, "AD_POSITION_VIDEO_CACHE");
        assertTrue(loader.showCachedAd());
        loader.load();
        AppRun.settle(500);
        assertEquals(1, AdCacheManager.getInstance().getCount("AD_POSITION_VIDEO_CACHE"));
    }

    /** Rule: a rewarded load that succeeds gives later failures their retries again, from the first wait. */
    @Test
    public void rewardedLoadResetsItsRetries() {
        RewardedLoader loader = new RewardedLoader();
        loader.maxRetries = 1;
        loader.rewardedAd = MaxRewardedAd.getInstance("water-retry", null);
        RewardedAdListener listener = new RewardedAdListener(loader);
        loader.rewardedAd.setListener(listener);
        loader.callback = new RewardedCallback() {
            @Override public void onRequestResult(boolean isSuccess) { results.add(isSuccess ? 1 : 0); }
            @Override public void onAdClose() { }
            @Override public void onAdShow() { }
            @Override public void onGetRwd() { }
        };
        listener.onAdLoadFailed("water-retry", 1);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS); // the retry loads
        listener.onAdLoadFailed("water-retry", 1);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(List.of(1, 1), results);
    }

    /** Rule: a loading tip shown again calls the dismiss listener of its latest showing. */
    @Test
    public void loadingTipShownAgainCallsItsLatestListener() {
        Context app = RuntimeEnvironment.getApplication();
        ToastTipView tip = new ToastTipView(app);
        tip.showTip("first", 1000, () -> results.add(1));
        tip.showTip("second", 1000, () -> results.add(2));
        ToastView toast = new ToastView(app);
        toast.showMessage("first", 1000, () -> results.add(3));
        toast.showMessage("second", 1000, () -> results.add(4));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(List.of(2, 4), results);
    }

    /** D7: each button of the ad test screen shows its ad. */
    @Test
    public void testScreenButtonsShowTheirAds() throws Exception {
        Activity screen = Robolectric.buildActivity(AdTestActivity.class).setup().get();
        screen.findViewById(R.id.btn_banner).performClick();
        follow(5);
        assertNotNull(find(screen.findViewById(R.id.fl_banner_container), MaxAdView.class));
        screen.findViewById(R.id.btn_video).performClick();
        assertTrue(follow(0.5) instanceof com.evtator.max.adcontent.video.VideoAdActivity);
        screen.findViewById(R.id.btn_interstitial).performClick();
        assertTrue(follow(0.5) instanceof com.evtator.max.adcontent.interstitial.InterstitialAdActivity);
    }

    /** D4: the Reward tab's offer wall opens Fyber's wall; back from it reports 1; D6: its events and counters. */
    @Test
    public void offerWallOpensAndReportsItsEvents() throws Exception {
        Fyber.with(FyberAdProvider.appId, null).start(); // as MainActivity.onResume does
        int requests = AdSdkUtils.getRequestCount("water-offerwall");
        AdManager.getInstance().showAd(5, "AD_POSITION_FY_INTEGRAL_WALL", null, results::add);
        Activity wall = follow(2);
        assertEquals("com.fyber.ads.ofw.OfferWallActivity", wall.getClass().getName());
        Activity host = started.get(0).get();
        shadowOf(host).receiveResult(shadowOf(host).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        assertTrue(host.isFinishing());
        leave(host);
        assertEquals(List.of(1), results);
        assertTrue(AdSdkUtils.getRequestCount("water-offerwall") > requests);
        assertTrue(logged("wt_10012") && logged("wt_30012") && logged("wt_10017"));
    }

    /** Rule: a channel that cannot serve the wall falls through to the next one (Tapjoy). */
    @Test
    public void offerWallFallsThroughToTheNextChannel() throws Exception {
        AdConfigProvider.updateConfigs(List.of(position("AD_POSITION_FY_INTEGRAL_WALL",
                channel("Admob", "water-admob"), channel("Tapjoy", "water-tapjoy-offerwall"))));
        AdManager.getInstance().showAd(5, "AD_POSITION_FY_INTEGRAL_WALL", null, results::add);
        Activity host = follow(2);
        assertTrue(host instanceof RewardIntegralWallActivity && host.isFinishing());
        leave(host);
        assertEquals(List.of(1), results);
    }
}
