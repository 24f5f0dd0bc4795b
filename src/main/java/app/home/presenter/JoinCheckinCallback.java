/*
 * Passes check-in join data to MainPresenter's view through onGetCheckinJoinCon when the response,
 * its data and the view are all present. Failures are ignored.
 */
package app.home.presenter;

import com.evtator.common.api.model.CheckinJoinResponse;

import app.http.callback.JsonResponseCallback;

public class JoinCheckinCallback extends JsonResponseCallback<CheckinJoinResponse> {

    public final MainPresenter presenter;

    public JoinCheckinCallback(MainPresenter presenter) {
        this.presenter=presenter;
    }

    @Override
    public void onSuccess(CheckinJoinResponse response) {
        if(null!=response&&null!=response.getData()&&presenter.getView()!=null){

            presenter.getView().onGetCheckinJoinCon(response.getData());
        }
    }

    @Override
    public void onFailure(int errorCode, String message) {
    }
}
