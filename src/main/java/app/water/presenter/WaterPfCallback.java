/*
 * Handles the result of a water reward request: success reloads config and drink records, then
 * hands the view both the config given at construction and the response data.
 */
package app.water.presenter;

import com.evtator.water.R;

import app.http.callback.JsonResponseCallback;
import app.util.ToastUtils;

import com.evtator.water.water.model.WaterConfigData;
import com.evtator.water.water.model.WaterPfResponse;

public class WaterPfCallback extends JsonResponseCallback<WaterPfResponse> {

    public final WaterPresenter presenter;

    /**
     * Config held from construction time, passed to the view alongside the reward result even
     * though a fresh config is being loaded.
     */
    public final WaterConfigData configData;

    public WaterPfCallback(WaterPresenter presenter, WaterConfigData configData) {
        this.presenter = presenter;
        this.configData = configData;
    }

    @Override
    public void onSuccess(WaterPfResponse response) {
        //reload config and records
        presenter.loadWaterConfig();
        presenter.loadDrinkRecords();
        if (presenter.getView() != null) {
            presenter.getView().onGetWaterPf(this.configData, response.getData());
        }
    }

    @Override
    public void onFailure(int code, String message) {
        // Code 1002 shows a localized message; any other code shows the server message.
        if (code == 1002) {
            ToastUtils.showShortToast(presenter.getActivity().getString(R.string.no_spin_free));
            return;
        }
        ToastUtils.showShortToast(message);
    }

}
