/*
 * Shows a dialog fragment built around an image whose URL is passed to newInstance and stored in
 * the fragment arguments. initView reads the URL back, adds a cache-busting parameter and loads
 * it. It also starts an endless rotation on the light image, picks a localized play button with a
 * pulse effect, and shows a reward image only when work mode is off. Tapping the play button just
 * dismisses the dialog.
 */
package com.evtator.water.main.view.dialog;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evtator.common.base.view.fragment.BaseDialogFragment;
import com.evtator.water.R;

import app.startup.LocaleHelper;
import app.update.AppUtils;
import app.util.AnimUtils;
import app.util.AppConfig;
import app.net.api.config.ApiUrls;

public class AttributeDialog extends BaseDialogFragment {
    @BindView(R.id.imgLight)
    public ImageView imgLight;
    @BindView(R.id.img)
    public SimpleDraweeView img;
    @BindView(R.id.playNow)
    public ImageView playNow;
    @BindView(R.id.img_rewd_cons)
    public SimpleDraweeView img_rewd_cons;

    public String picUrl;

    /**
     * The URL goes into the arguments under "picUrl", the same key initView reads.
     */
    public static AttributeDialog newInstance(String picUrl) {
        AttributeDialog dialog = new AttributeDialog();
        Bundle bundle = new Bundle();
        bundle.putString("picUrl", picUrl);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_attribute;
    }

    private void startLightAnim(View v) {
        // A full 0 to 360 turn every 6000 ms, repeated until the view is destroyed with a linear
        // interpolator, gives a steady 60 degrees per second.
        ObjectAnimator animator = ObjectAnimator.ofFloat(v, "rotation", 0, 360);
        animator.setDuration(6000);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        lightAnimator = animator;
        animator.start();
    }

    @Override
    public void initView() {
        super.initView();
        // Without arguments nothing below runs: no images load and no animation starts.
        if (getArguments() == null)
            return;

        // The reward image URL is the website root, "icon/", the language code and the file name.
        if (!AppConfig.isWorkModeOn()) {
            String url = ApiUrls.getWebSite() + "icon/" + LocaleHelper.getLanguageCode() + "ic_cons_newuser.png";
            AppUtils.loadImageUri(url, img_rewd_cons);
        }

        startLightAnim(imgLight);

        // Chooses one of seven localized button images for the current context.
        int playNowResId = AppUtils.pickLocalizedValue(
                getContext(),
                R.mipmap.ic_btn_enter_now,
                R.mipmap.ic_vi_btn_enter_now,
                R.mipmap.ic_in_btn_enter_now,
                R.mipmap.ic_id_btn_enter_now,
                R.mipmap.ic_th_btn_enter_now,
                R.mipmap.ic_ru_btn_enter_now,
                R.mipmap.ic_es_btn_enter_now
        );
        playNow.setImageResource(playNowResId);
        AnimUtils.pulseStrong(playNow);

        picUrl = getArguments().getString("picUrl");
        // A "t" parameter holding the current time in milliseconds makes each showing request a
        // distinct URL, so an earlier cached copy of the image is not reused.
        picUrl = AppUtils.appendParam(picUrl, "t", System.currentTimeMillis() + "");
        AppUtils.loadImageUri(picUrl, img);

    }

    @OnClick(R.id.playNow)
    public void playNow() {
        // Dismisses only; nothing is reported back from this button.
        dismiss();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }


}
