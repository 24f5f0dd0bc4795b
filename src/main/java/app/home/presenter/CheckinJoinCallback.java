/*
 * Delivers check-in join data to CheckinPresenter's view. On failure it shows a toast: code 1002
 * shows the no_spin_free string briefly, and any other code shows the server message as a long
 * toast.
 */
package app.home.presenter;

import com.evtator.water.R;

import com.evtator.common.api.model.CheckinJoinResponse;

import app.http.callback.JsonResponseCallback;
import app.util.ToastUtils;

public class CheckinJoinCallback extends JsonResponseCallback<CheckinJoinResponse> {

    public final CheckinPresenter view;

    public CheckinJoinCallback(CheckinPresenter viewRef) {
        view=viewRef;
    }

    @Override
    public void onSuccess(CheckinJoinResponse response) {
        // A null response or null data is dropped without telling the view.
        if(null!=response&&null!=response.getData()){
            if(view.getView()!=null)
            view.getView().callBackCheckInData(response.getData());
        }
    }

    @Override
    public void onFailure(int errorCode, String message) {
        if (errorCode == 1002) {
            ToastUtils.showShortToast(view.getActivity().getString(R.string.no_spin_free));
        } else {
            ToastUtils.showLongToast(message);
        }
    }
}
