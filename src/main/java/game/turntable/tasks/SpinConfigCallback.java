/*
 * Delivers the spin configuration to the turntable view and stores it as JSON in the storage_spin
 * cache under key_spin_info. When the request fails, it rebuilds the configuration from that cache
 * so an attached view still gets the last stored values. Only the cache write in onSuccess gives
 * the failure path anything to read.
 */
package game.turntable.tasks;

import com.alibaba.fastjson.JSON;

import com.evtator.common.api.model.SpinConfigData;
import com.evtator.common.api.model.model.SpinConfigResponse;

import app.http.callback.JsonResponseCallback;

import app.util.AppUtils;

import app.util.cache.CacheEntry;
import app.util.cache.CacheManager;

import com.app.game.turntable.callback.TurntableCallback;

public class SpinConfigCallback extends JsonResponseCallback<SpinConfigResponse> {
    public final TurntablePresenter presenter;

    public SpinConfigCallback(TurntablePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(SpinConfigResponse response) {
        // The view is updated before caching, and caching still happens when no view is attached.
        if (presenter.getView() != null) {
            presenter.getView().onGetTurnTableConfig(response.getData());
        }

        SpinConfigData data = response.getData();
        // Store and key must match the fallback read in onFailure.
        CacheEntry cache = CacheManager.getCache("storage_spin");
        String jsonSpinConfig = JSON.toJSONString(data);
        cache.putString("key_spin_info", jsonSpinConfig);
    }

    @Override
    public void onFailure(int code, String errorMessage) {
        if (presenter.getView() != null) {
            TurntableCallback view = presenter.getView();
            // Stays null when nothing is cached or the JSON cannot be parsed, so the view must
            // accept a null configuration.
            SpinConfigData configData = null;
            try {
                // Fall back to the last cached configuration
                String jsonSpinConfig = CacheManager.getCache("storage_spin").getString("key_spin_info", "");
                if (!AppUtils.isEmptyOrNull(jsonSpinConfig)) {
                    configData = JSON.toJavaObject(JSON.parseObject(jsonSpinConfig), SpinConfigData.class);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The attached view is notified on failure either way.
            view.onGetTurnTableConfig(configData);
        }
    }
}
