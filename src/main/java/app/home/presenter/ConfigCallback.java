/*
 * Stores the general config reply and turns selected entries into ad settings. On success it saves
 * the list through AppConfig and reads the interstitial valid time and the misclick-limit fields
 * into one AdGlobalParams.Builder. AdManager and AdLauncher each get a new AdGlobalParams built
 * from it, and only then is the listener told the config has loaded. Failure does nothing, so the
 * listener is not called.
 */
package app.home.presenter;

import com.evtator.adcommon.config.AdGlobalParams;
import com.evtator.common.api.model.ConfigResponse;

import ads.core.AdManager;
import ads.launcher.AdLauncher;
import app.http.callback.JsonResponseCallback;
import app.util.AppConfig;
import app.util.AppUtils;

public class ConfigCallback extends JsonResponseCallback<ConfigResponse> {

    public final AdConfigRequestHelper.Listener listener;

    public ConfigCallback(AdConfigRequestHelper helper, AdConfigRequestHelper.Listener listener) {
        this.listener=listener;
    }

    @Override
    public void onSuccess(ConfigResponse configResponse) {
        AppConfig.saveConfigs(configResponse.getData());
        int interstitialValidTime = AppUtils.toIntSafe(AppConfig.getConfigValue("DICT_INTERSTITIAL_AD_VALID_TIME","value"));
        // DICT_AD_DISPLAY_MISCLICK_LIMIT holds several named fields, each read by its own second
        // key.
        String delay = AppConfig.getConfigValue("DICT_AD_DISPLAY_MISCLICK_LIMIT","delay");
        String click = AppConfig.getConfigValue("DICT_AD_DISPLAY_MISCLICK_LIMIT","click");
        String time = AppConfig.getConfigValue("DICT_AD_DISPLAY_MISCLICK_LIMIT","time");
        String text1 = AppConfig.getConfigValue("DICT_AD_DISPLAY_MISCLICK_LIMIT","text1");
        String text2 = AppConfig.getConfigValue("DICT_AD_DISPLAY_MISCLICK_LIMIT","text2");
        String toast1 = AppConfig.getConfigValue("DICT_AD_DISPLAY_MISCLICK_LIMIT","toast1");
        String toast2 = AppConfig.getConfigValue("DICT_AD_DISPLAY_MISCLICK_LIMIT","toast2");
        String timeout = AppConfig.getConfigValue("DICT_AD_DISPLAY_MISCLICK_LIMIT","timeout");
        String bannerLoading = AppConfig.getConfigValue("DICT_AD_DISPLAY_MISCLICK_LIMIT","bannerLoading");
        AdGlobalParams.Builder builder = new AdGlobalParams.Builder();
        builder.interstitialValidTime = interstitialValidTime;
        // Numeric fields go through toIntSafe; the text and toast fields are passed on as strings
        // unchanged.
        builder.misclickDelay = AppUtils.toIntSafe(delay);
        builder.misclickTime = AppUtils.toIntSafe(time);
        builder.misclickClick = AppUtils.toIntSafe(click);
        builder.misclickText1 = text1;
        builder.misclickText2 = text2;
        builder.misclickToast1 = toast1;
        builder.misclickToast2 = toast2;
        builder.misclickTimeout = AppUtils.toIntSafe(timeout);
        builder.misclickBannerLoading = AppUtils.toIntSafe(bannerLoading);
        // Two separate AdGlobalParams objects are built from the same builder, one for each ad
        // component.
        AdManager.getInstance().globalParams = new AdGlobalParams(builder);
        AdLauncher.getInstance().globalParams = new AdGlobalParams(builder);
        // The listener may be null; the settings above are applied either way.
        if (null != listener) {
            listener.onConfigLoaded();
        }
    }

    @Override
    public void onFailure(int errorCode, String message) {

    }
}
