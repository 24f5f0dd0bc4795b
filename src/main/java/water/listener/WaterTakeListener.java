/*
 * Acts on the result of an ad action for a water intake of a fixed volume. Status 1 posts the task
 * id and volume to the server, with WaterPfCallback handling the reply. Any other status adds the
 * volume locally through the presenter and shows a warning dialog.
 */
package water.listener;

import com.evtator.common.base.view.fragment.BaseDialogFragment;
import com.evtator.water.water.model.WaterConfigData;
import com.evtator.water.water.view.WaterFragment;

import app.net.api.config.ApiUrls;
import app.base.api.HttpApi;
import ads.launcher.AdActionListener;
import app.callback.DialogCallback;
import app.update.AppUtils;
import app.water.presenter.WaterPfCallback;
import app.water.presenter.WaterPresenter;

import java.util.HashMap;

public class WaterTakeListener implements AdActionListener {

    public final WaterFragment fragment;
    public final WaterConfigData config;
    public final int volume;

    public WaterTakeListener(WaterFragment fragment, WaterConfigData config, int volume) {
        this.fragment = fragment;
        this.config = config;
        this.volume = volume;
    }

    @Override
    public void onAdAction(int status) {
        if (status == 1) {
            // The cast requires the fragment's presenter to be a WaterPresenter; its configApi
            // sends the request.
            WaterPresenter presenter = (WaterPresenter) fragment.mPresenter;
            HttpApi api = presenter.configApi;
            int id = config.getId();
            WaterPfCallback callback = new WaterPfCallback(presenter, config);
            HashMap<String, Object> params = new HashMap<>();
            params.put("taskId", id);
            params.put("volume", volume);
            // Posts to the base URL plus /drink/water/take, with taskId taken from the config id.
            api.postWithParams(ApiUrls.getBaseUrl() + "/drink/water/take", params, callback);
        } else {
            ((WaterPresenter)fragment.mPresenter).addWater(volume);
            AppUtils.showWarningDialog(fragment.getActivity(), fragment.getFragmentManager(), new DialogCallback() {
                @Override
                public void onDialogResult(BaseDialogFragment dialog, int resultCode, Object data) {
                    // Every result of the warning dialog simply closes it.
                    dialog.dismiss();
                }

                @Override
                public void onDismiss() {
                }
            });
        }

    }
}
