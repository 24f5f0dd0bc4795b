/*
 * Delivers a water config result to two receivers in turn, the presenter's attached view first and
 * then an optional listener.
 */
package app.water.presenter;

import app.http.callback.JsonResponseCallback;
import app.util.ToastUtils;

import com.evtator.water.water.model.WaterConfigResponse;

public class WaterConfigCallback extends JsonResponseCallback<WaterConfigResponse> {

    public final WaterPresenter presenter;

    public final WaterConfigListener listener;

    public WaterConfigCallback(WaterPresenter presenter, WaterConfigListener listener) {
        this.presenter = presenter;
        this.listener = listener;
    }

    @Override
    public void onSuccess(WaterConfigResponse response) {
        if (presenter.getView() != null) {
            presenter.getView().onGetWaterConfig(response.getData());
        }
        // The listener may be null, in which case only the view is told.
        if (listener != null) {
            listener.onConfigLoaded(response.getData());
        }
    }

    @Override
    public void onFailure(int code, String message) {
        // On failure both receivers get null, so each must accept a missing config; the server
        // message is toasted between the two calls.
        if (presenter.getView() != null) {
            presenter.getView().onGetWaterConfig(null);
        }
        ToastUtils.showShortToast(message);
        if (listener != null) {
            listener.onConfigLoaded(null);
        }
    }
}
