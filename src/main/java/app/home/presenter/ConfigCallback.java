package app.home.presenter;

import com.evtator.adcommon.config.AdGlobalParams;
import com.evtator.common.api.model.ConfigResponse;

import ads.core.AdManager;
import ads.launcher.AdLauncher;
import app.http.callback.JsonResponseCallback;
import app.util.AppConfig;
import app.util.AppUtils;

/**
 * Copies server config into AppConfig, then builds the shared ad parameters from it.
 */
public class ConfigCallback extends JsonResponseCallback {

    /**
     * May be null. It is called only after a successful load.
     */
    public final AdLoader2.Callback2 listener;

    public ConfigCallback(AdLoader2 aL, AdLoader2.Callback2 l) {
        listener=l;
    }

    @Override
    public void onSuccess(Object dataModel) {
        ConfigResponse configResponse= (ConfigResponse) dataModel;
        // This must run before the reads below, because they look up values in what was just
        // saved.
        AppConfig.saveConfigs(configResponse.getData());
        int interstitialValidTime = AppUtils.toIntSafe(AppConfig.getConfigValue("DICT_INTERSTITIAL_AD_VALID_TIME","value"));
        String delay = AppConfig.getConfigValue("DICT_AD_DISPLAY_MISCLICK_LIMIT","delay");
        String click = AppConfig.getConfigValue("DICT_AD_DISPLAY_MISCLICK_LIMIT","click");
        String time = AppConfig.getConfigValue("DICT_AD_DISPLAY_MISCLICK_LIMIT","time");
        String text1 = AppConfig.getConfigValue("DICT_AD_DISPLAY_MISCLICK_LIMIT","text1");
        String text2 = AppConfig.getConfigValue("DICT_AD_DISPLAY_MISCLICK_LIMIT","text2");
        String toast1 = AppConfig.getConfigValue("DICT_AD_DISPLAY_MISCLICK_LIMIT","toast1");
        String toast2 = AppConfig.getConfigValue("DICT_AD_DISPLAY_MISCLICK_LIMIT","toast2");
        String timeout = AppConfig.getConfigValue("DICT_AD_DISPLAY_MISCLICK_LIMIT","timeout");
        String bannerLoading = AppConfig.getConfigValue("DICT_AD_DISPLAY_MISCLICK_LIMIT","bannerLoading");
        // Every numeric field goes through toIntSafe.
        AdGlobalParams.Builder builder = new AdGlobalParams.Builder();
        builder.interstitialAdValidTime = interstitialValidTime;
        builder.adDisplayClickMisjudgment = AppUtils.toIntSafe(delay);
        builder.adTimeClickMisjudgment = AppUtils.toIntSafe(time);
        builder.adQuantityClickMisjudgment = AppUtils.toIntSafe(click);
        builder.text1ClickMisjudgment = text1;
        builder.text2ClickMisjudgment = text2;
        builder.tip1ClickMisjudgment = toast1;
        builder.tip2ClickMisjudgment = toast2;
        builder.adTimeoutDetection = AppUtils.toIntSafe(timeout);
        builder.nativeBannerLoading = AppUtils.toIntSafe(bannerLoading);
        // Both instances come from the same builder, so AdManager and AdLauncher always get equal
        // values.
        AdManager.getInstance().globalParams = new AdGlobalParams(builder);
        AdLauncher.getInstance().globalParams = new AdGlobalParams(builder);
        // The listener fires only after both params objects are assigned, so it sees the new
        // values.
        if (null != listener) {
            listener.onConfigLoaded();
        }
    }

    /**
     * On failure, the listener is never called and the earlier params stay in place.
     */
    @Override
    public void onFailure(int errorCode, String message) {

    }
}
