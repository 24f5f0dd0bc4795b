/*
 * Handles a RewdPfResponse. On success it refreshes turntable info through the presenter and
 * passes the response data to the view if one is attached. On failure it shows a toast.
 */
package game.turntable.tasks;

import com.evtator.water.game.model.RewdPfResponse;

import app.http.callback.JsonResponseCallback;

import app.util.ToastUtils;
import com.evtator.water.R;

public class PfRewardCallback extends JsonResponseCallback<RewdPfResponse> {
    public final TurntablePresenter presenter;

    public PfRewardCallback(TurntablePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(RewdPfResponse response) {
        presenter.loadTurntableInfo();
        if (presenter.getView() != null) {
            presenter.getView().onGetRewdPf(response.getData());
        }
    }

    @Override
    public void onFailure(int code, String errorMessage) {
        // Code 1002 shows the localized no_spin_free message instead of the server's error text.
        if (code == 1002) {
            ToastUtils.showShortToast(presenter.getActivity().getString(R.string.no_spin_free));
        } else {
            ToastUtils.showShortToast(errorMessage);
        }
    }
}
