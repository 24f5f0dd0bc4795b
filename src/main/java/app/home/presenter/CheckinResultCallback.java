/*
 * Reports a check-in outcome to CheckinPresenter's view as onCheckIn(success, message, data).
 * Present data gives true with an empty message. A null response or null data gives false with the
 * checkin_failed string. A failed request gives false with the server's message.
 */
package app.home.presenter;

import com.evtator.water.R;

import com.evtator.common.api.model.CheckinResponse;

import app.http.callback.JsonResponseCallback;

public class CheckinResultCallback extends JsonResponseCallback<CheckinResponse> {

    public final CheckinPresenter view;

    public CheckinResultCallback(CheckinPresenter checkinPresenter) {
        view=checkinPresenter;
    }

    @Override
    public void onSuccess(CheckinResponse response) {
        if(null!=response&&null!=response.getData()){
            if (view.getView()!=null){
                view.getView().onCheckIn(true, "",response.getData());
            }
        }else{
            if (view.getView()!=null){
                view.getView().onCheckIn(false,view.getActivity().getString(R.string.checkin_failed),null);
            }
        }
    }

    @Override
    public void onFailure(int errorCode, String message) {
        if (view.getView()!=null){
            view.getView().onCheckIn(false,message,null);
        }
    }
}
