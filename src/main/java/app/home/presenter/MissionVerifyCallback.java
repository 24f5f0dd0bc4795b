/*
 * Forwards a mission verification result to MainPresenter's view, together with the mission id and
 * name captured at construction; only isFilter is read from the reply. Failure shows a short
 * toast: the no_spin_free string for code 1002, otherwise the server message.
 */
package app.home.presenter;

import com.evtator.water.R;

import com.evtator.water.main.model.MissionVerifyResponse;

import app.http.callback.JsonResponseCallback;
import app.util.ToastUtils;

public class MissionVerifyCallback extends JsonResponseCallback<MissionVerifyResponse> {

    public final MainPresenter presenter;
    public final long missionId;
    public final String missionName;


    public MissionVerifyCallback(MainPresenter viewRef, long missionId, String missionName) {
        presenter=viewRef;
        this.missionId=missionId;
        this.missionName=missionName;
    }

    @Override
    public void onSuccess(MissionVerifyResponse verifyResponse) {
        if(presenter.getView()!=null) {
            presenter.getView().verifyMissionResult(verifyResponse.data.isFilter, missionId, missionName);
        }
    }

    @Override
    public void onFailure(int errorCode, String message) {
        if (errorCode == 1002) {
            ToastUtils.showShortToast(presenter.getActivity().getString(R.string.no_spin_free));
        } else {
            ToastUtils.showShortToast(message);
        }
    }
}
