/*
 * Dialog fragment that shows a reward rate handed to it as a string, with a rotating light image
 * and a pulsing play button. newInstance stores the string in the arguments, and initView reads it
 * back after the views are bound. initView also loads a locale-specific background and two icons,
 * builds the styled rate text with a gradient, and starts both animations. Tapping the play button
 * logs an analytics event and closes the dialog.
 */
package com.evtator.water.wd.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.SpanUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evtator.common.base.view.fragment.BaseDialogFragment;
import com.evtator.water.R;

import app.net.api.config.ApiUrls;
import app.startup.LocaleHelper;
import app.update.AppUtils;
import app.util.AnalyticsLogger;
import app.util.AnimUtils;
import app.util.AppConfig;

public class RebitDialog extends BaseDialogFragment {
    /**
     * The content string is stored under the key "rebitN", which initView must read with the same
     * key; it is placed into the rate text as is.
     */
    public static RebitDialog newInstance(String content) {
        RebitDialog fragment = new RebitDialog();
        Bundle args = new Bundle();
        args.putString("rebitN", content);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int getLayoutId() {
        return R.layout.dialog_rebit_bz;
    }

    /**
     * RebitDialog_ViewBinding fills these fields by id, so they must stay non-private and keep
     * these exact names.
     */
    @BindView(R.id.img_light)
    public ImageView imgLight;


    @BindView(R.id.play_now)
    public LinearLayout playNow;


    @BindView(R.id.img)
    public SimpleDraweeView img;

    @BindView(R.id.img_rewd_cons)
    public SimpleDraweeView img_rewd_cons;

    @BindView(R.id.img_co)
    public SimpleDraweeView imgCo;

    @BindView(R.id.wd_rate)
    public TextView wdRate;

    @Override
    public void initView() {
        super.initView();
        // Without arguments, initView stops after the base setup, so no images, text, gradient or
        // animations are applied.
        if (getArguments() == null) {
            return;
        }
        // The language code is joined to the file name with no separator, so it acts as a
        // file-name prefix; the US build picks bg1.png and every other build picks
        // rb_dialog_bg.png.
        if (AppConfig.isUsVersion()) {
            img.setImageURI(ApiUrls.getCdnUrl() + "app/icon/" + LocaleHelper.getLanguageCode() + "bg1.png");
        }else{
            img.setImageURI(ApiUrls.getCdnUrl() + "app/icon/" + LocaleHelper.getLanguageCode() + "rb_dialog_bg.png");
        }
        String rebitN = getArguments().getString("rebitN");
        // The formatted rate is drawn at 46 dp and the suffix, after a leading space, at 28 dp,
        // because the second argument of setFontSize marks the size as dp.
        SpanUtils.with(wdRate)
                .append(String.format(getString(R.string.lianx_rate_fx), rebitN)).setFontSize(46, true)
                .append(" " + getString(R.string.lianx_rate_fx_wd)).setFontSize(28, true)
                .create();

        // Vertical gradient from white at y=0 to yellow at y=200 px; CLAMP keeps anything below
        // 200 px at the yellow end colour, and invalidate redraws the already laid-out text with
        // the new shader.
        LinearGradient linearGradient = new LinearGradient(0, 0, 0, 200, Color.parseColor("#FFFFFF"), Color.parseColor("#FEFF8D"), Shader.TileMode.CLAMP);
        wdRate.getPaint().setShader(linearGradient);
        wdRate.invalidate();
        // These two icons use the base URL with "icon/", not the CDN "app/icon/" path used for the
        // background.
        AppUtils.loadImageUri(ApiUrls.getBaseUrl() + "icon/" + LocaleHelper.getLanguageCode() + "ic_cons_newuser.png", img_rewd_cons);
        AppUtils.loadImageUri(ApiUrls.getBaseUrl() + "icon/" + LocaleHelper.getLanguageCode() + "icon_corate.png", imgCo);
        startLightAnim(imgLight);
        AnimUtils.pulseStrong(playNow);

        // Event 50014 is logged before dismiss, so the log is sent even though the dialog closes
        // at once.
        playNow.setOnClickListener(v -> {
            AnalyticsLogger.logEvent(50014, null);
            dismiss();
        });
    }

    /**
     * Rotates the view one full turn every 2000 ms until the view is destroyed. The linear
     * interpolator plus RESTART make the spin steady with no pause at the wrap-around.
     */
    private void startLightAnim(View view) {
        // The animator is also kept in lightAnimator so that other code can reach the running
        // rotation.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", 0, 360);
        lightAnimator = animator;
        animator.setDuration(2000);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
    }

}
