/*
 * Process-wide ad entry point, created lazily by getInstance, that starts full-screen video or
 * interstitial ad activities from the application context and exposes global ad parameters. showAd
 * records the caller's listener, builds an intent carrying the ad position key and hands it to
 * startActivitySafely.
 */
package ads.launcher;

import android.content.Context;
import android.content.Intent;

import com.applovin.sdk.AppLovinSdkConfiguration;
import com.evtator.adcommon.config.AdGlobalParams;
import com.evtator.max.adcontent.interstitial.InterstitialAdActivity;
import com.evtator.max.adcontent.video.VideoAdActivity;
import com.safedk.android.utils.Logger;

import ad.util.LogUtil;
import lib.app.AppContextHolder;

public class AdLauncher {
    public static AdLauncher instance;
    /**
     * When this is null, getGlobalParams falls back to defaults instead of returning null.
     */
    public AdGlobalParams globalParams;

    private static final String TAG = "AdLib";

    public AdLauncher() {
    }

    /**
     * The first call creates the instance; later calls return that same object.
     */
    public static AdLauncher getInstance() {
        if (instance == null) {
            instance = new AdLauncher();
        }

        return instance;
    }

    //Show ads
    public AdActionListener callback;


    public AdGlobalParams getGlobalParams() {
        AdGlobalParams params = globalParams;
        if (params == null) {
            // not cached: a default instance is built on every call
            AdGlobalParams.Builder builder = new AdGlobalParams.Builder();
            params = new AdGlobalParams(builder);
        }
        return params;
    }

    public static void onSdkInitialized(final AdSdkInitListener listener, AppLovinSdkConfiguration configuration) {
        LogUtil.logLongWithTag(TAG, "onSdkInitialized: " + configuration);

    }

    /**
     * 展示广告
     */
    public void showAd(int adType, String key, AdActionListener listener) {
        // The listener replaces any earlier one even when adType matches neither branch, e.g.
        // adType 2 starts nothing but still overwrites callback.
        this.callback = listener;
        // 1: video ad, 3: interstitial ad
        if (adType == 1) {
            Intent intent = new Intent();
            // NEW_TASK is required to start an activity from a non-Activity context such as the
            // application context; CLEAR_TOP clears any activities above an existing instance of
            // the target.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setClass(AppContextHolder.appContext, VideoAdActivity.class);
            intent.putExtra("key_ad_position", key);
            startActivitySafely(AppContextHolder.appContext, intent);
        }
        if (adType == 3) {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setClass(AppContextHolder.appContext, InterstitialAdActivity.class);
            intent.putExtra("key_ad_position", key);
            startActivitySafely(AppContextHolder.appContext, intent);
        }
    }

    public static void startActivitySafely(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        // A null intent returns after the log line; the context is used as given.
        if (intent == null) return;
        {
            context.startActivity(intent);

        }
    }
}
