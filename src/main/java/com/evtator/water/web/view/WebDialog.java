/*
 * Shows a dialog fragment with an HTML-formatted title, plain content text and an action button,
 * all read from the arguments Bundle that newInstance fills and initView reads back. When an ad
 * code is passed, the dialog starts non-cancellable, a countdown hides the close button until the
 * seconds run out, and an MREC ad is loaded into the ad container. WebDialog_ViewBinding injects
 * the views and nulls them again on unbind, which is why the countdown callback checks them before
 * use. The action button reports result 1001 to the listener without dismissing, while the close
 * view dismisses.
 */
package com.evtator.water.web.view;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.ads.MaxAdView;
import com.evtator.adcommon.config.AdChannelBean;
import com.evtator.common.base.view.fragment.BaseDialogFragment;
import com.evtator.water.R;

import ads.mrec.MrecAdView;
import ads.config.AdConfigProvider;
import ad.util.StringUtils;
import app.home.presenter.CountdownTimer;

public class WebDialog extends BaseDialogFragment {

    @BindView(R.id.txt_content)
    public TextView txtContent;
    @BindView(R.id.txt_title)
    public TextView txtTitle;
    @BindView(R.id.txt_once_again)
    public TextView txtOnceAgain;
    @BindView(R.id.img_close)
    public View imgClose;
    @BindView(R.id.txt_count_down)
    public TextView txtCountDown;
    @BindView(R.id.fl_ad_container)
    public FrameLayout flAdContainer;

    /**
     * Created once by handleCountDown and stays null when no ad code was given, so no countdown
     * runs then.
     */
    public CountdownTimer dialogCancelHelper;

    /**
     * Values go into the arguments Bundle so they survive recreation of the fragment; the keys
     * must match the ones initView reads.
     */
    public static WebDialog newInstance(String title, String content, String btnText, String adCode) {
        WebDialog dialog = new WebDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("content", content);
        bundle.putString("btn_text", btnText);
        bundle.putString("adCode", adCode);
        dialog.setArguments(bundle);
        return dialog;
    }

    // While seconds remain, the close button is replaced by the countdown and the dialog can't be cancelled
    private void handleCountDown() {
        // The null check keeps a repeated call from starting a second timer.
        if (dialogCancelHelper == null) {
            dialogCancelHelper = new CountdownTimer();
            dialogCancelHelper.start(currentTimeSeconds -> {
                // The callback can fire after the fragment has left its activity or after unbind
                // has nulled the views, and each of these cases returns without touching the UI.
                if (getActivity() == null) return;
                if (isDetached()) return;
                if (txtCountDown == null) return;
                if (imgClose == null) return;
                // For example, a report of 3 shows "3" with the close button hidden, while a
                // report of 0 or less restores the close button and cancellation.
                if (currentTimeSeconds > 0) {
                    setDialogCancelable(false);
                    txtCountDown.setText(String.valueOf(currentTimeSeconds));
                    txtCountDown.setVisibility(View.VISIBLE);
                    imgClose.setVisibility(View.INVISIBLE);
                } else {
                    setDialogCancelable(true);
                    txtCountDown.setVisibility(View.INVISIBLE);
                    imgClose.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    private void initAdView(String adCode) {
        if (getContext() == null) return;
        if (StringUtils.isEmpty(adCode)) return;
        MrecAdView bannerAdView = new MrecAdView(getContext());
        FragmentActivity activity = getActivity();
        AdChannelBean adChannelBean = AdConfigProvider.getChannelBean(adCode);
        if (adChannelBean != null) {
            // If the channel or its position code is missing or invalid, an empty MrecAdView is
            // still added below.
            if (StringUtils.isNotEmpty(adChannelBean.getDspPositionCode())) {
                bannerAdView.adView = new MaxAdView(adChannelBean.getDspPositionCode(), MaxAdFormat.MREC, activity);
                bannerAdView.adView.setListener(bannerAdView);
                bannerAdView.adView.setId(ViewCompat.generateViewId());
                bannerAdView.adView.loadAd();
            }
        }
        // Clearing first means a repeated call replaces the previous ad view rather than stacking
        // a second one.
        flAdContainer.removeAllViews();
        flAdContainer.addView(bannerAdView);
    }

    @Override
    public void initView() {
        super.initView();
        Bundle bundle = getArguments();
        if (bundle != null) {
            String title = bundle.getString("title");
            String content = bundle.getString("content");
            String btnText = getArguments().getString("btn_text");
            String adCode = getArguments().getString("adCode");
            txtTitle.setShadowLayer(12f, 0f, 0f, Color.parseColor("#aaFFD836"));
            txtTitle.setText(Html.fromHtml(title));
            txtContent.setText(content);
            txtOnceAgain.setText(Html.fromHtml(btnText));
            // Only an ad code locks the dialog: setCancelable(false) applies at once, and the
            // countdown callback later unlocks it through setDialogCancelable.
            if (StringUtils.isNotEmpty(adCode)) {
                setCancelable(false);
                handleCountDown();
                initAdView(adCode);
            }

        }
    }

    @OnClick
    public void onClickClose() {
        dismiss();
    }

    @OnClick
    public void onClickOk() {
        dismiss();
    }

    @OnClick
    public void onClickGetMore() {
        // Result code 1001 goes to the listener held by the base dialog, and the dialog stays
        // open; with no listener set the tap does nothing.
        if (listener != null) listener.onResult(1001, null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_dialog_web;
    }

    private void startLightAnim(View view) {
        // The view makes one full turn every 2000 ms at constant speed and repeats until the
        // dialog's view is destroyed.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", 0f, 360f);
        animator.setDuration(2000);
        animator.setRepeatMode(ObjectAnimator.RESTART);
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        // Kept in lightAnimator, which is declared outside this class, so the endless animation
        // can still be reached after this method returns.
        lightAnimator = animator;
        animator.start();
    }
}
