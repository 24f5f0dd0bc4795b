/*
 * Requests the spin configuration from /turntable/config under the base URL through
 * HttpApi.getPlain. The parsed SpinConfigResponse goes to the supplied callback.
 */
package game.turntable.api;

import com.evtator.common.api.model.model.SpinConfigResponse;

import app.base.api.HttpApi;

import app.http.callback.JsonResponseCallback;

import app.net.api.config.ApiUrls;

/**
 * 转盘任务相关
 */
public class TurntableConfigApi extends HttpApi {

    /**
     * 获取转盘的配置信息
     *
     * @param callback 回调
     */
    public void fetchConfig(JsonResponseCallback<SpinConfigResponse> callback) {
        getPlain(ApiUrls.getBaseUrl() + "/turntable/config", callback);
    }
}
