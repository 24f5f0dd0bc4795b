/*
 * Presenter for the water screen that calls the drink-water endpoints through one WaterConfigApi
 * and reports results to the attached WaterDataListener. Adding water posts a volume and, on
 * success, refreshes both the config and the record page so the view sees updated data; resuming
 * reloads only the config. Each callback checks for an attached view before calling it.
 */
package app.water.presenter;

import com.evtator.water.R;

import app.base.presenter.ViewRef;
import app.http.callback.JsonResponseCallback;
import app.util.ToastUtils;
import app.water.api.WaterConfigApi;
import water.listener.WaterDataListener;
import app.net.api.config.ApiUrls;

import com.evtator.water.water.model.WaterConfigResponse;
import com.evtator.water.water.model.WaterPfResponse;
import com.evtator.water.water.model.WaterRecord;
import com.evtator.water.water.model.WaterRecordResponse;

import java.util.HashMap;
import java.util.List;

public class WaterPresenter extends ViewRef<WaterDataListener> {

    public WaterConfigApi configApi;

    /**
     * Sent with each record request; with these defaults a load asks for page 1 holding up to 50
     * records.
     */
    public int page = 1;

    public int pageSize = 50;

    public WaterPresenter() {
        this.configApi = new WaterConfigApi();
    }

    public void addWater(int qty) {
        JsonResponseCallback callback = new JsonResponseCallback<WaterPfResponse>() {
            @Override
            public void onSuccess(WaterPfResponse object) {
                // Success updates the view only through these two reloads; the response body is
                // not read.
                WaterPresenter.this.loadWaterConfig();
                WaterPresenter.this.loadDrinkRecords();
            }

            @Override
            public void onFailure(int code, String message) {
                // Code 1002 shows a localized message instead of the server text; any other code
                // shows the server message.
                if (code == 1002) {
                    ToastUtils.showShortToast(WaterPresenter.this.getActivity().getString(R.string.no_spin_free));
                    return;
                }
                ToastUtils.showShortToast(message);
            }
        };
        HashMap map = new HashMap<>();
        // The volume goes out as an integer, while the paging values in loadDrinkRecords go out as
        // strings.
        map.put("volume", qty);
        configApi.postWithParams(ApiUrls.getBaseUrl() + "/drink/water/take", map, callback);
    }

    @Override
    public void onResume() {
        loadWaterConfig();
    }

    public void loadDrinkRecords() {
        JsonResponseCallback callback = new JsonResponseCallback<WaterRecordResponse>() {
            @Override
            public void onSuccess(WaterRecordResponse response) {
                // The list is forwarded without an emptiness check, unlike in TaskPresenter.
                List<WaterRecord> list = response.getData().getResult();
                if (WaterPresenter.this.getView() != null) {
                    WaterPresenter.this.getView().onGetTodayDrinkList(list);
                }
            }

            @Override
            public void onFailure(int code, String message) {

            }
        };
        HashMap map = new HashMap<>();
        map.put("page", String.valueOf(page));
        map.put("size", String.valueOf(pageSize));
        configApi.getWithParams(ApiUrls.getBaseUrl() + "/drink/water/detail/page", map, callback);
    }

    public void loadWaterConfig() {
        configApi.loadConfig(new JsonResponseCallback<WaterConfigResponse>() {
            @Override
            public void onSuccess(WaterConfigResponse response) {
                if (WaterPresenter.this.getView() != null) {
                    WaterPresenter.this.getView().onGetWaterConfig(response.getData());
                }
            }

            @Override
            public void onFailure(int code, String message) {
                // Failure passes null to the view and shows no toast, unlike WaterConfigCallback.
                if (WaterPresenter.this.getView() != null) {
                    WaterPresenter.this.getView().onGetWaterConfig(null);
                }
            }
        });
    }
}
