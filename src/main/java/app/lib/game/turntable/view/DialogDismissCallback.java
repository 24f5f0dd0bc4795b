/*
 * A DialogCallback for dialogs that need no follow-up action, built for a single game fragment.
 */
package app.lib.game.turntable.view;

import com.evtator.common.base.view.fragment.BaseDialogFragment;
import com.evtator.water.game.view.GameFragment;

import app.callback.DialogCallback;

/**
 * The game screen's warning dialogs: any result closes the dialog.
 */
public class DialogDismissCallback implements DialogCallback {
    public final GameFragment fragment;

    public DialogDismissCallback(GameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDialogResult(BaseDialogFragment dialog, int resultCode, Object data) {
        dialog.dismiss();
    }

    /**
     * Left empty because onDialogResult has already closed the dialog, so nothing remains to do.
     */
    @Override
    public void onDismiss() {
    }
}
