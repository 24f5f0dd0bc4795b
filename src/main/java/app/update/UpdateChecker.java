/*
 * Fetches the latest version record from /common/version/last and, when its versionNo is above
 * 70009, either hands its URL to the caller or shows an update dialog. The public checkUpdate
 * sends the GET through TaskApi and logs how long the request took. The private overload shows a
 * WarningDialog wired to an UpdateWarningListener, but only while the activity is still alive.
 * Request failures are ignored.
 */
package app.update;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.evtator.common.api.model.VersionData;
import com.evtator.common.api.model.VersionResponse;
import com.lxj.xpopup.core.PopupInfo;

import app.base.api.HttpApi;
import app.http.callback.JsonResponseCallback;
import app.task.TaskApi;
import app.common.core.ui.dialog.WarningDialog;
import app.util.AnalyticsLogger;
import app.net.api.config.ApiUrls;

public class UpdateChecker {

    public void checkUpdate(Activity activity, final UpdateUrlCallback callback) {
        // The duration, in milliseconds, is logged as event 50004, and only on the success path.
        final long startTime = System.currentTimeMillis();
        @SuppressWarnings("rawtypes") HttpApi api = new TaskApi();
        api.getWithParams(ApiUrls.getBaseUrl() + "/common/version/last", null,
                new JsonResponseCallback<VersionResponse>() {

                    @SuppressWarnings("ConstantConditions")
                    @Override
                    public void onSuccess(VersionResponse versionResponse) {
                        logDuration(startTime);

                        VersionData version = versionResponse.data;
                        // the remote version must be set and newer than 70009
                        if (version != null && version.versionNo != 0L && version.versionNo - 70009L > 0L) {
                            // With a callback, only the URL is passed on; no image handling and no
                            // dialog happen.
                            if (callback != null) {
                                callback.onUrlReady(version.url);
                            } else {
                                // A non-empty image forces moveApp to true, so the dialog shows
                                // unless force is -1; otherwise the value moveApp already holds
                                // decides.
                                if (!TextUtils.isEmpty(version.image)) {
                                    version.moveApp = true;
                                    AnalyticsLogger.logEvent(60011, null);
                                }

                                checkUpdate(activity, version);
                            }
                        }
                    }

                    // Failures, including codes other than 200 and 0, are dropped, and no duration
                    // is logged for them.
                    @Override
                    public void onFailure(int errCode, String err) {
                    }

                    private void logDuration(long startTime) {
                        Bundle args = new Bundle();
                        args.putLong("duration", System.currentTimeMillis() - startTime);
                        AnalyticsLogger.logEvent(50004, args);
                    }

                });
    }

    public interface UpdateUrlCallback {

        void onUrlReady(String url);

    }

    /**
     * The response may arrive after the activity has finished, so no dialog is attached to a dead
     * activity.
     */
    private void checkUpdate(final Activity activity, final VersionData version) {
        if (activity == null || activity.isFinishing()) {
            return;
        }

        // moveApp true with force 0 or 1 shows the dialog; force -1 never does.
        boolean update = version.moveApp && (version.force != -1);

        if (update) {
            final WarningDialog popup = new WarningDialog(activity, version);
            // The listener holds the popup so it can dismiss it; whether confirm dismisses it
            // depends on force.
            popup.setWarningCallBackListener(new UpdateWarningListener(this, version, activity, popup));

            PopupInfo info = new PopupInfo();
            info.enableDrag = false;
            info.isDismissOnTouchOutside = false;
            info.hasStatusBar = false;
            popup.popupInfo = info;
            popup.show();
            // Event 10043 is logged each time the dialog is shown.
            AnalyticsLogger.logEvent(10043, null);
        }
    }

}
