/*
 * Forwards a broadcast list response to the water presenter's view when one is attached; failures
 * are ignored, so the view receives no call.
 */
package app.water.presenter;

import app.http.callback.JsonResponseCallback;

import com.evtator.common.api.model.BroadcastResponse;

public class BroadcastCallback extends JsonResponseCallback<BroadcastResponse> {

    public final WaterPresenter presenter;

    public BroadcastCallback(WaterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(BroadcastResponse response) {
        if (presenter.getView() != null) {
            presenter.getView().onGetBroadCastList(response.getData());
        }
    }

    @Override
    public void onFailure(int code, String message) {

    }
}
