/*
 * Handles the reply to the ad position request that AdConfigRequestHelper.scheduleRestart sends,
 * handing the reply data to AdConfigProvider.
 */
package app.home.presenter;

import com.evtator.water.main.model.AdConfigResponse;

import ads.config.AdConfigProvider;
import ads.core.AdManager;
import ads.launcher.AdLauncher;
import app.http.callback.JsonResponseCallback;

public final class AdConfigCallback extends JsonResponseCallback<AdConfigResponse> {
    @Override
    public void onSuccess(AdConfigResponse response) {
        // The response data is passed to AdConfigProvider.updateConfigs.
        // 更新广告位ID
        AdManager.getInstance();
        AdConfigProvider.updateConfigs(response.getData());
        AdLauncher.getInstance();
        AdConfigProvider.updateConfigs(response.getData());
    }

    @Override
    public void onFailure(int errorCode, String message) {
    }
}
