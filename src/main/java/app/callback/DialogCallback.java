package app.callback;

import com.evtator.common.base.view.fragment.BaseDialogFragment;

/**
 * Result of a dialog shown by a helper, with the dialog itself so the caller can close it.
 */
public interface DialogCallback {
    void onDialogResult(BaseDialogFragment dialog, int resultCode, Object data);

    void onDismiss();
}
