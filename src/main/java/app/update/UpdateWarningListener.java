/*
 * Handles the update dialog's buttons for one version: confirm opens the version URL with
 * ACTION_VIEW, and cancel closes the dialog. It acts on the activity and popup given at
 * construction.
 */
package app.update;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.evtator.common.api.model.VersionData;

import app.common.core.ui.dialog.WarningDialog;

public class UpdateWarningListener implements WarningDialog.WarningCallBackListener {

    public final VersionData version;
    public final Activity activity;
    public final WarningDialog popup;

    public UpdateWarningListener(UpdateChecker updateChecker, VersionData version, Activity activity, WarningDialog popup) {
        this.version = version;
        this.activity = activity;
        this.popup = popup;
    }

    /** Opens the version's url; a forced update keeps the prompt up. */
    @Override
    public void onConfirm() {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(version.url)));
        } catch (Exception e) {
            // If no app can open the URL, the exception is printed and the dismiss rule below
            // still applies.
            e.printStackTrace();
        }
        if (version.force != 1) {
            popup.dismiss();
        }
    }

    @Override
    public void onCancel() {
        popup.dismiss();
    }

}
