package app.update;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.evtator.common.api.model.VersionD;
import com.evtator.common.api.model.VersionResponse;
import com.evtator.common.base.BaseApp;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.enums.PopupType;

import app.base.api.HttpApi;
import app.http.callback.JsonResponseCallback;
import app.task.TaskApi;
import app.common.core.ui.dialog.WarningDialog;
import app.util.AnalyticsLogger;
import app.net.api.config.ApiUrls;

public class UpdateChecker {

    public void checkUpdate(Activity activity, final UpdateUrlCallback callback) {
        final long st = System.currentTimeMillis();
        @SuppressWarnings("rawtypes") HttpApi deal = new TaskApi();
        deal.getWithParams(ApiUrls.getBaseUrl() + "/common/version/last", null,
                new JsonResponseCallback<VersionResponse>() {

                    @SuppressWarnings("ConstantConditions")
                    @Override
                    public void onSuccess(VersionResponse versionResponse) {
                        logDuration(st);

                        VersionD versionD = versionResponse.data;
                        // the remote version must be set and newer than 70009
                        if (versionD != null && versionD.versionNo != 0L && versionD.versionNo - 70009L > 0L) {
                            if (callback != null) {
                                callback.onUrlReady(versionD.url);
                            } else {
                                if (!TextUtils.isEmpty(versionD.image)) {
                                    versionD.moveApp = true;
                                    AnalyticsLogger.logEvent(60011, null);
                                }

                                checkUpdate(activity, versionD);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int errCode, String err) {
                    }

                    private void logDuration(long st) {
                        Bundle args = new Bundle();
                        args.putLong("duration", System.currentTimeMillis() - st);
                        AnalyticsLogger.logEvent(50004, args);
                    }

                });
    }

    public interface UpdateUrlCallback {

        void onUrlReady(String url);

    }

    private void checkUpdate(final Activity activity, final VersionD versionD) {
        if (activity == null || activity.isFinishing()) {
            return;
        }

        boolean update = versionD.moveApp && (versionD.force != -1);

        if (update) {
            final WarningDialog popup = new WarningDialog(activity, versionD);
            popup.setWarningCallBackListener(new UpdateWarningListener(this, versionD, activity, popup));

            BaseApp.getContext();
            PopupInfo info = new PopupInfo();
            info.enableDrag = false;
            info.isDismissOnTouchOutside = false;
            info.hasStatusBar = false;
            PopupType type = PopupType.Center;
            popup.popupInfo = info;
            popup.show();
            AnalyticsLogger.logEvent(10043, null);
        }
    }

}
