/*
 * Wraps three GET endpoints under ApiUrls.getBaseUrl(). Each one hands its typed
 * JsonResponseCallback straight to the HttpApi request helpers, so results arrive through the
 * callback rather than as a return value.
 */
package account.api;

import com.evtator.common.api.model.ConfigResponse;
import com.evtator.common.api.model.UserInfoResponse;
import com.evtator.water.account.model.AccountPfResponse;

import app.base.api.HttpApi;
import app.net.api.config.ApiUrls;
import app.http.callback.JsonResponseCallback;

import java.util.HashMap;
import java.util.Map;

public class AccountApi extends HttpApi {

    /**
     * Fetch In-app config
     */
    public void fetchConfig(JsonResponseCallback<ConfigResponse> callback) {
        // No query parameters are sent, so null is passed instead of an empty map.
        getWithParams(ApiUrls.getBaseUrl() + "/common/config", null, callback);
    }

    /**
     * Fetch User info
     */
    public void fetchMemberInfo(JsonResponseCallback<UserInfoResponse> callback) {
        getPlain(ApiUrls.getBaseUrl() + "/member", callback);
    }

    /**
     * Get account flow list
     */
    public void fetchFlowList(String page, String pageSize, JsonResponseCallback<AccountPfResponse> callback) {
        // Both values arrive as strings and go out unchanged, e.g. page "2" and pageSize "20"
        // become entries page=2 and size=20; note that the key is size, not pageSize.
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        params.put("size", pageSize);
        getWithParams(ApiUrls.getBaseUrl() + "/account/flow/list", params, callback);
    }
}
