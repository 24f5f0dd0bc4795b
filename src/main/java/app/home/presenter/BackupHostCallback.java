/*
 * Receives the backup host config reply and reports it to MainPresenter's view. On success, a
 * non-empty value string is parsed as JSON into a Source and passed along with the raw string. On
 * failure the view gets two nulls. A null data field or an empty value reports nothing.
 */
package app.home.presenter;

import android.text.TextUtils;

import com.evtator.common.api.model.request.BackupHostData;
import com.evtator.common.api.model.request.BackupHostResponse;
import com.evtator.water.main.tool.Source;

import app.http.callback.JsonResponseCallback;
import app.update.AppUtils;

public class BackupHostCallback extends JsonResponseCallback<BackupHostResponse> {

    public final MainPresenter presenter;

    public BackupHostCallback(MainPresenter viewRef) {
        presenter=viewRef;
    }

    @Override
    public void onSuccess(BackupHostResponse response) {
        if(null!=response.data){
            BackupHostData backupHostData= response.data;
            String info=backupHostData.value;
            if(!TextUtils.isEmpty(info)) {
                Source source = AppUtils.parseJson(info, Source.class);
                // The view can be detached by the time the reply arrives, so it is checked before
                // each use.
                if(presenter.getView()!=null){
                    presenter.getView().backupAreaHostData(source,info);
                }
            }
        }
    }

    @Override
    public void onFailure(int errorCode, String message) {
        if(presenter.getView()!=null) {
            presenter.getView().backupAreaHostData(null, null);
        }
    }
}
