package app.common.core.ui.dialog;

import android.app.Activity;
import android.view.View;

import com.evtator.common.api.model.VersionData;
import com.evtator.water.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * The update prompt: the version's picture, an update button and (unless the update is forced,
 * force == 1) a close button; both buttons go to the listener.
 */
public class WarningDialog extends CenterPopupView {

    public final VersionData version;
    public WarningCallBackListener listener;

    public WarningDialog(Activity activity, VersionData version) {
        super(activity);
        this.version = version;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.custom_warning_pop;
    }

    @Override
    protected void onCreate() {
        ((SimpleDraweeView) findViewById(R.id.ivTopIv)).setImageURI(version.image);
        // the layout's tip line is CommonWarningDialog's; the version has no text for it
        findViewById(R.id.tvWarningTip).setVisibility(View.GONE);
        View close = findViewById(R.id.popCancel);
        close.setVisibility(version.force == 1 ? View.GONE : View.VISIBLE);
        close.setOnClickListener(v -> listener.onCancel());
        findViewById(R.id.tvWarningBtn).setOnClickListener(v -> listener.onConfirm());
    }

    public void setWarningCallBackListener(WarningCallBackListener listener) {
        this.listener = listener;
    }

    public interface WarningCallBackListener {
        void onConfirm();

        void onCancel();
    }
}
