package app.presenter;

import android.text.TextUtils;

import com.evtator.common.api.model.request.BackupHostResponse;
import com.evtator.water.main.tool.Source;

import app.http.callback.JsonResponseCallback;
import app.update.AppUtils;

/**
 * Splash area lookup: hands the backup host value to the view, parsed into Source and as the raw
 * string, with the source type and start time of the activation it belongs to; nulls when there
 * is none.
 */
public class BackupHostCallback extends JsonResponseCallback<BackupHostResponse> {

    public final StartPresenter presenter;
    public final int sourceType;
    public final long startTime;

    public BackupHostCallback(StartPresenter presenter, int sourceType, long startTime) {
        this.presenter = presenter;
        this.sourceType = sourceType;
        this.startTime = startTime;
    }

    @Override
    public void onSuccess(BackupHostResponse response) {
        String info = response.data != null ? response.data.value : null;
        Source source = TextUtils.isEmpty(info) ? null : AppUtils.parseJson(info, Source.class);
        if (presenter.getView() != null) {
            presenter.getView().backupAreaHostData(source, info, sourceType, startTime);
        }
    }

    @Override
    public void onFailure(int errorCode, String message) {
        if (presenter.getView() != null) {
            presenter.getView().backupAreaHostData(null, null, sourceType, startTime);
        }
    }
}
