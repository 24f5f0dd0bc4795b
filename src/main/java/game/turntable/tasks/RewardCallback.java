/*
 * Delivers GetRewdResponse data to the presenter's view when one is attached. Unlike
 * PfRewardCallback, it does not reload turntable info, and failures show a toast.
 */
package game.turntable.tasks;

import com.evtator.water.game.model.GetRewdResponse;

import app.http.callback.JsonResponseCallback;

import app.util.ToastUtils;
import com.evtator.water.R;

public class RewardCallback extends JsonResponseCallback<GetRewdResponse> {

    public final TurntablePresenter presenter;

    public RewardCallback(TurntablePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(GetRewdResponse response) {
        if (presenter.getView() != null) {
            presenter.getView().onGetRewd(response.getData());
        }
    }

    @Override
    public void onFailure(int code, String errorMessage) {
        // Error code 1002 maps to the no_spin_free string resource; every other code shows the
        // server message.
        if (code == 1002) {
            ToastUtils.showShortToast(presenter.getActivity().getString(R.string.no_spin_free));
        } else {
            ToastUtils.showShortToast(errorMessage);
        }
    }
}
