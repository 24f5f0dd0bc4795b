/*
 * Handles a generic water request result: success refreshes both the drink records and the water
 * config through the presenter, while failure shows a toast.
 */
package app.water.presenter;

import com.evtator.water.R;

import app.http.callback.JsonResponseCallback;
import app.util.ToastUtils;

import com.evtator.common.net.response.BaseResponse;

public class BaseCallback extends JsonResponseCallback<BaseResponse> {

    public final WaterPresenter presenter;

    public BaseCallback(WaterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(BaseResponse object) {
        presenter.loadDrinkRecords();
        presenter.loadWaterConfig();
    }

    @Override
    public void onFailure(int code, String message) {
        // Code 1002 maps to a localized message; any other code shows the server message.
        if (code == 1002) {
            ToastUtils.showShortToast(presenter.getActivity().getString(R.string.no_spin_free));
            return;
        }
        ToastUtils.showShortToast(message);
    }
}
