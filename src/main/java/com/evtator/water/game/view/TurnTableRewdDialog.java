/*
 * Shows a reward amount with an endlessly rotating glow behind it, plus three images whose URLs
 * are built from server base URLs and the current language code. newInstance packs the values into
 * fragment arguments, and initView reads the amount back and fills the views.
 */
package com.evtator.water.game.view;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evtator.common.base.view.fragment.BaseDialogFragment;
import com.evtator.water.R;

import app.update.AppUtils;
import app.startup.LocaleHelper;
import app.net.api.config.ApiUrls;

public class TurnTableRewdDialog extends BaseDialogFragment {


    @BindView(R.id.title)
    public SimpleDraweeView txtTitle;
    @BindView(R.id.txt_rewd_cons)
    public TextView txtRewdCons;
    @BindView(R.id.img_light)
    public ImageView imgLight;
    @BindView(R.id.img_rewd_cons)
    public SimpleDraweeView img_rewd_cons;
    @BindView(R.id.gd_number)
    public SimpleDraweeView gtNumber;

    /**
     * Arguments go through a Bundle so the values survive when the system recreates the fragment;
     * the gem amount is stored under "cons".
     */
    public static TurnTableRewdDialog newInstance(String title, int gem) {
        TurnTableRewdDialog dialog = new TurnTableRewdDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putInt("cons", gem);
        dialog.setArguments(bundle);
        return dialog;
    }

    private void startLightAnim(View v) {
        // Turns from 0 to 360 degrees every 2000 ms with a linear interpolator, restarting without
        // end, so the rotation looks continuous.
        ObjectAnimator rotateAnim = ObjectAnimator.ofFloat(v, "rotation", 0f, 360f);
        rotateAnim.setDuration(2000);
        rotateAnim.setRepeatMode(ObjectAnimator.RESTART);
        rotateAnim.setRepeatCount(ObjectAnimator.INFINITE);
        rotateAnim.setInterpolator(new LinearInterpolator());
        rotateAnim.start();
    }

    @Override
    public int getLayoutId() {
        return R.layout.turn_table_rewd_dialog;
    }

    @Override
    public void initView() {
        super.initView();
        // Without arguments the layout is shown untouched: no animation, no images and no amount.
        if (getArguments() == null)
            return;

        startLightAnim(imgLight);
        // The language code sits directly before the file name, so for a code "en" the path ends
        // in "app/icon/enic_you_wn.png".
        String iconUrl = ApiUrls.getImageBaseUrl() + "app/icon/" + LocaleHelper.getLanguageCode() + "ic_you_wn.png";
        txtTitle.setImageURI(iconUrl);
        int gem = getArguments().getInt("cons");
        // An amount of 50 is shown as "+ 50".
        txtRewdCons.setText("+ " + gem);

        String rewardIconUrl = ApiUrls.getBaseUrl() + "icon/" + LocaleHelper.getLanguageCode() + "ic_reward_con.png";
        AppUtils.loadImageUri(rewardIconUrl,img_rewd_cons);
        String gtUrl = ApiUrls.getBaseUrl() + "icon/" + LocaleHelper.getLanguageCode() + "ic_gd_cons.png";
        AppUtils.loadImageUri(gtUrl,gtNumber);
    }

    @OnClick
    public void onClickOk() {
        dismiss();
    }
}
