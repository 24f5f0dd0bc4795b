/*
 * Fetches the water configuration with a plain GET to the drink/water/config path on the API base
 * URL, handing the result to the given callback.
 */
package app.water.api;

import app.base.api.HttpApi;
import app.http.callback.JsonResponseCallback;
import app.net.api.config.ApiUrls;

import com.evtator.water.water.model.WaterConfigResponse;

public class WaterConfigApi extends HttpApi {

    public void loadConfig(JsonResponseCallback<WaterConfigResponse> callback) {
        getPlain(ApiUrls.getBaseUrl() + "/drink/water/config", callback);
    }
}
