/*
 * Shows a dialog that explains why the app needs the permissions given to newInstance. The list is
 * stored in the arguments and turned into numbered lines in setTips. The dialog cannot be
 * cancelled by touching outside it or by back. Back reports result 1 to the listener while keeping
 * the dialog open. The authorize button dismisses the dialog and reports result 0.
 */
package com.evtator.water.main.view.dialog;

import android.Manifest;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtator.common.base.view.fragment.BaseDialogFragment;
import com.evtator.water.R;

import app.update.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class PermissionDialog extends BaseDialogFragment {
    @BindView(R.id.txtPermissionDesc)
    public TextView txtPermissionDesc;

    /**
     * The list is stored under "permissions", the key setTips reads.
     */
    public static PermissionDialog newInstance(ArrayList<String> permissions) {
        PermissionDialog dialog = new PermissionDialog();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("permissions", permissions);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dlg_permission_desc;
    }

    @Override
    public void initView() {
        super.initView();
        setDialog();
        setTips();
    }

    private void setDialog() {
        // If no dialog exists yet, none of the cancel blocking or back handling is installed.
        if (getDialog() != null) {
            getDialog().setCancelable(false);
            getDialog().setCanceledOnTouchOutside(false);
            // The key listener receives both the down and the up event; only the up event
            // reports result 1, so one back press reports it once. Returning true keeps the
            // dialog open, and other keys pass through.
            getDialog().setOnKeyListener((dialog, keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (listener != null && event.getAction() == KeyEvent.ACTION_UP) {
                        listener.onResult(1, null);
                    }
                    return true;
                }
                return false;
            });
        }
    }

    @Override
    public float getWindowWidth() {
        return 0.85f;
    }

    @OnClick(R.id.btnAuthorize)
    public void onGoAuthorize() {
        // The dialog is dismissed before result 0 is reported, so the listener runs with the
        // dialog already closing.
        dismiss();
        if (listener != null) {
            listener.onResult(0, null);
        }
    }

    private void setTips() {

        // Without arguments the description keeps its layout text.
        if (getArguments() == null)
            return;

        List<String> permissions = getArguments().getStringArrayList("permissions");
        if (AppUtils.isCollectionNotEmpty(permissions)) {
            StringBuilder stringBuilder = new StringBuilder();
            // i increases only for the three known permissions, so the numbering stays
            // consecutive. For example, [READ_PHONE_STATE, CAMERA, ACCESS_COARSE_LOCATION] gives
            // "1. " plus the device text, then "2. " plus the location text, each followed by
            // "\n".
            int i = 0;
            for (String item : permissions) {
                if (item.equals(Manifest.permission.READ_PHONE_STATE)) {
                    stringBuilder.append(++i);
                    stringBuilder.append(". ");
                    stringBuilder.append(getString(R.string.TextView_permission_device_text));
                    stringBuilder.append("\n");
                }

                // The checks are independent, so a permission listed twice produces two numbered
                // lines.
                if (item.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    stringBuilder.append(++i);
                    stringBuilder.append(". ");
                    stringBuilder.append(getString(R.string.TextView_permission_storage_text));
                    stringBuilder.append("\n");
                }

                if (item.equals(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    stringBuilder.append(++i);
                    stringBuilder.append(". ");
                    stringBuilder.append(getString(R.string.TextView_permission_location_text));
                    stringBuilder.append("\n");
                }

            }
            // Each line ends in "\n", including the last one. An empty or missing list leaves the
            // text untouched.
            txtPermissionDesc.setText(stringBuilder.toString());
        }
    }

}
