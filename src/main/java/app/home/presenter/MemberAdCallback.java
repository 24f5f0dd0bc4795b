/*
 * Tells MainPresenter's view memberAdSuccess on any successful reply, without reading the body.
 * Failures are ignored.
 */
package app.home.presenter;

import com.evtator.common.net.response.BaseResponse;

import app.http.callback.JsonResponseCallback;

public class MemberAdCallback extends JsonResponseCallback<BaseResponse> {

    public final MainPresenter presenter;

    public MemberAdCallback(MainPresenter viewRef) {
        presenter=viewRef;
    }

    @Override
    public void onSuccess(BaseResponse dataModel) {
        if(presenter.getView()!=null) {
            presenter.getView().memberAdSuccess();
        }
    }

    @Override
    public void onFailure(int errorCode, String message) {

    }
}
