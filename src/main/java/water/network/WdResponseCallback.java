/*
 * Handles the server reply for a DM item. The JSON result goes to the ResultCallback first. Then,
 * if the hosting activity is still alive, a notice sound plays and a full-width float bound to the
 * item appears under the status bar. After that, a RebitDialog opens after a delay when the item
 * carries a non-zero display value. Otherwise, a user who has not scored gets the star score
 * dialog directly.
 */
package water.network;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.Gravity;

import com.evtator.common.api.model.UserInfoDetail;
import com.evtator.water.wd.modle.DMItem;
import com.evtator.water.wd.modle.DMPlatformItem;
import com.evtator.water.wd.modle.WDResponse;
import com.evtator.water.wd.view.RebitDialog;
import com.evtator.water.web.view.WebViewFragment;
import com.lzf.easyfloat.EasyFloat;
import com.lzf.easyfloat.enums.SidePattern;

import app.http.callback.JsonResponseCallback;
import app.update.AppUtils;
import app.util.SoundPlayer;
import app.util.ToastUtils;
import app.util.UserSession;

import java.util.Map;
import com.evtator.water.R;

public final class WdResponseCallback extends JsonResponseCallback<WDResponse> {
    public final ResultCallback callback;
    public final WebViewFragment webFragment;
    public final DMItem item;
    public final DMPlatformItem platformItem;

    public WdResponseCallback(ResultCallback callback, WebViewFragment fragment, DMItem item, DMPlatformItem platformItem) {
        this.callback = callback;
        this.webFragment = fragment;
        this.item = item;
        this.platformItem = platformItem;
    }

    @Override
    public void onSuccess(WDResponse response) {
        String json = AppUtils.toJsonString(response);
        if (callback != null) {
            callback.onResult(json);
        }
        // Everything after this touches the activity or its views, so a finished or detached
        // fragment gets only the JSON callback.
        if (webFragment.getActivity() == null || webFragment.getActivity().isFinishing()) {
            return;
        }

        response.getData();
        if (webFragment.getActivity() != null) {
            SoundPlayer player = SoundPlayer.getInstance();
            Map<String, Integer> soundIds = player.sounds;
            // Plays sound "5" only when it has been loaded: volume 1.0 on both channels, priority
            // 0, no loop, normal rate.
            if (soundIds != null && soundIds.get("5") != null) {
                player.soundPool.play(player.sounds.get("5").intValue(), 1.0F, 1.0F, 0, 0, 1.0F);
            }
            // Full-width float view pinned below the status bar
            EasyFloat.Builder builder = EasyFloat.with(webFragment.getActivity()).setMatchParent(true, true)
                    .setDragEnable(false).setSidePattern(SidePattern.TOP)
                    .setLayout(R.layout.float_wd_notice, view -> AppUtils.bindFloatView(platformItem, webFragment, item, view));
            // The status bar height from system resources is used as the Y offset, so the float
            // sits just below the status bar.
            Resources system = Resources.getSystem();
            builder.setGravity(Gravity.TOP, 0,
                    system.getDimensionPixelSize(system.getIdentifier("status_bar_height", "dimen", "android")))
                    .show();
        }
        UserInfoDetail userDetail = UserSession.getUserInfo();
        // An empty or "0" display value skips the RebitDialog.
        if (!TextUtils.isEmpty(item.getDisplayRb()) && !"0".equals(item.getDisplayRb())) {
            RebitDialog dialog = RebitDialog.newInstance(item.getDisplayRb());
            // The star score prompt is chained to this dialog's dismissal, so it follows the
            // dialog instead of appearing alongside it.
            dialog.setListener(new DialogDismissCallback(userDetail, webFragment));
            if (webFragment.getView() != null) {
                // Waits 2000 ms before showing the dialog; if the fragment has no view at this
                // point, the dialog is never shown.
                webFragment.getView().postDelayed(() -> AppUtils.showRebitDialog(webFragment, dialog), 2000L);
            }
        } else if (userDetail != null && userDetail.isScored == 0) {
            AppUtils.showStarScoreDialog(webFragment);
        }

    }

    @Override
    public void onFailure(int code, String msg) {
        if (callback != null) {
            callback.onResult("{}");
        }
        ToastUtils.showLongToast(msg);
    }
}
