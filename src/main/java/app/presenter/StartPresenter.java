package app.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.evtator.common.api.model.AccountResponse;

import app.base.api.HttpApi;
import app.base.presenter.ViewRef;
import app.callback.ActivationView;
import app.http.callback.JsonResponseCallback;
import app.net.api.config.ApiUrls;
import app.util.UserSession;

import java.util.HashMap;
import java.util.Map;

/**
 * Splash steps against the server: the audit settings (GET /common/audit, data is a map of
 * setting name to value, e.g. DICT_AUDIT_WAIT_SECOND) and the activation of this device
 * (POST /account/activate with the install source type), which hands back the session.
 */
public class StartPresenter extends ViewRef<ActivationView> {

    public void checkAudit() {
        new HttpApi().getWithParams(ApiUrls.getBaseUrl() + "/common/audit", null, new JsonResponseCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                HashMap<String, String> timeMap = new HashMap<>();
                for (Map.Entry<String, Object> entry : data.entrySet()) {
                    timeMap.put(entry.getKey(), String.valueOf(entry.getValue()));
                }
                if (getView() != null) {
                    getView().auditSuccess(timeMap);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (getView() != null) {
                    getView().noAudit();
                }
            }
        });
    }

    /**
     * A device that already holds a session token needs no activation.
     */
    public void activate(int sourceType, long startTime) {
        if (!TextUtils.isEmpty(UserSession.getToken())) {
            if (getView() != null) {
                getView().noActivation();
            }
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("sourceType", sourceType);
        new HttpApi().postWithParams(ApiUrls.getBaseUrl() + "/account/activate", params, new JsonResponseCallback<AccountResponse>() {
            @Override
            public void onSuccess(AccountResponse response) {
                if (getView() != null) {
                    getView().activationSuccess(response, (System.currentTimeMillis() - startTime) / 1000L, sourceType, startTime);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (getView() != null) {
                    getView().activationFail(msg);
                }
            }
        });
    }
}
