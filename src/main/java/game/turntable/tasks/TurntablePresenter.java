/*
 * Requests turntable info from /turntable and passes it to the attached view. It reuses
 * TurntableConfigApi's getPlain for this endpoint. PfRewardCallback calls loadTurntableInfo after
 * a successful response.
 */
package game.turntable.tasks;

import com.evtator.water.game.model.TurntableInfoData;
import com.evtator.water.game.model.TurntableInfoResponse;

import app.base.presenter.ViewRef;

import app.http.callback.JsonResponseCallback;

import app.net.api.config.ApiUrls;

import game.turntable.api.TurntableConfigApi;

import com.app.game.turntable.callback.TurntableCallback;

/**
 * 转盘相关
 */
public class TurntablePresenter extends ViewRef<TurntableCallback> {
    public TurntableConfigApi configApi = new TurntableConfigApi();

    /**
     * 获取转盘信息
     */
    public void loadTurntableInfo() {
        String url = ApiUrls.getBaseUrl() + "/turntable";
        configApi.getPlain(url, new JsonResponseCallback<TurntableInfoResponse>() {
            @Override
            public void onSuccess(TurntableInfoResponse response) {
                TurntableInfoData data = response.getData();
                // The view is checked when the response arrives, since it may have detached while
                // the request ran.
                if (getView() != null) {
                    getView().onGetTurnTableInfo(data);
                }
            }

            @Override
            public void onFailure(int code, String errorMessage) {

            }
        });
    }
}
