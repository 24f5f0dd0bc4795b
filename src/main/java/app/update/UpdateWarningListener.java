package app.update;

import android.app.Activity;

import com.evtator.common.api.model.VersionD;

import app.common.core.ui.dialog.WarningDialog;

public class UpdateWarningListener implements WarningDialog.WarningCallBackListener {

    public final VersionD version;
    public final Activity activity;
    public final WarningDialog popup;

    public UpdateWarningListener(UpdateChecker updateChecker, VersionD versionD, Activity activity, WarningDialog popup) {
        this.version = versionD;
        this.activity = activity;
        this.popup = popup;
    }

}
