package app.presenter;

import com.evtator.common.api.model.ConfigResponse;

import app.http.callback.JsonResponseCallback;
import app.util.AppConfig;

/**
 * Splash config step: saves the served config, then lets the view go on. On failure the view
 * goes on with the config saved on an earlier start.
 */
public class ConfigCallback extends JsonResponseCallback<ConfigResponse> {

    public final StartPresenter presenter;
    public final long startTime;

    public ConfigCallback(StartPresenter presenter, long startTime) {
        this.presenter = presenter;
        this.startTime = startTime;
    }

    @Override
    public void onSuccess(ConfigResponse configResponse) {
        AppConfig.saveConfigs(configResponse.getData());
        if (presenter.getView() != null) {
            presenter.getView().configSuccess(String.valueOf(System.currentTimeMillis()), startTime);
        }
    }

    @Override
    public void onFailure(int errorCode, String message) {
        if (presenter.getView() != null) {
            presenter.getView().configSuccess("", startTime);
        }
    }
}
