/*
 * Shows a reward dialog that spins a light image, loads a localized reward icon, fills its title
 * and text from the configured word list and the passed arguments, and hosts a native ad. Closing
 * is locked at first: a countdown shows the remaining seconds in place of the close button and
 * unlocks the dialog when it reaches zero. A failed ad load instead stops the countdown and
 * unlocks the dialog at once. The "get more" button reports ACTION_GET_MORE to the inherited
 * listener without dismissing.
 */
package com.evtator.water.main.view;

import com.evtator.water.R;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evtator.common.base.view.fragment.BaseDialogFragment;

import ads.widget.AdSlot;
import ads.widget.NativeAdLoader;
import ads.widget.NativeAdView;
import app.update.AppUtils;
import app.util.AppConfig;
import ad.util.LogUtil;
import ads.bridge.AdContextView;
import app.startup.LocaleHelper;
import app.home.presenter.CountdownTimer;
import app.net.api.config.ApiUrls;
import ads.core.report.AdSdkUtils;

public class GetRewdDialog extends BaseDialogFragment {
  /**
   * Result code handed to the listener when the "get more" button is tapped.
   */
  public static final int ACTION_GET_MORE = 1001;
  @BindView(R.id.img_light)
  public ImageView            imgLight;
  @BindView(R.id.txt_content)
  public TextView             txtContent;
  @BindView(R.id.fl_ad_container)
  public FrameLayout          flAdContainer;
  @BindView(R.id.txt_rewd_title)
  public TextView             txtRewdTitle;
  @BindView(R.id.img_close)
  public View                 imgClose;
  @BindView(R.id.txtCountDown)
  public TextView             txtCountDown;
  @BindView(R.id.btn_get_more)
  public TextView             btn_get_more;
  @BindView(R.id.img_rewd_cons)
  public SimpleDraweeView     img_rewd_cons;
  /**
   * Countdown that gates closing. It is created once in handleCountDown and also read by the ad
   * callback, which clears its pending messages on failure.
   */
  public CountdownTimer dialogCancelHelper;

  /**
   * Starts the countdown only if none exists, so repeated initView calls do not stack timers. A
   * tick with a positive second count keeps the dialog uncancelable, shows the number and hides
   * the close button; a tick at zero or below reverses all three. Ticks arriving after the
   * activity or views are gone are ignored.
   */
  private void handleCountDown(){
    if(dialogCancelHelper == null){
      dialogCancelHelper = new CountdownTimer();
      dialogCancelHelper.start(second -> {
          if( 
              getActivity() == null  || isDetached() || txtCountDown == null || imgClose == null) {
            return;
          }
          if(second > 0){
            setDialogCancelable(false);
            txtCountDown.setText(String.valueOf(second));
            txtCountDown.setVisibility(View.VISIBLE);
            imgClose.setVisibility(View.INVISIBLE);
          }
          else{
            setDialogCancelable(true);
            txtCountDown.setVisibility(View.INVISIBLE);
            imgClose.setVisibility(View.VISIBLE);
          }
      });
    }
  }

  /**
   * Packs the reward amount, ad position and show-content flag into the arguments that initView
   * reads back under the same keys.
   */
  public static GetRewdDialog newInstance(int cons, String adPosition, boolean showOver) {
    GetRewdDialog dialog = new GetRewdDialog();
    Bundle        bundle = new Bundle();
    bundle.putInt("cons", cons);
    bundle.putString("ad_position", adPosition);
    bundle.putBoolean("show_over", showOver);
    dialog.setArguments(bundle);
    return dialog;
  }

  /**
   * Rotates the view through one full turn per cycle and keeps the animator in the inherited
   * lightAnimator field.
   */
  private void startLightAnim(View view) {
    ObjectAnimator rotate = ObjectAnimator.ofFloat(view, "rotation", 0f, 360f);
    // One full turn takes 2000 ms and repeats at constant speed until the view is destroyed.
    rotate.setDuration(2000);
    rotate.setRepeatMode(ValueAnimator.RESTART);
    rotate.setRepeatCount(ValueAnimator.INFINITE);
    rotate.setInterpolator(new LinearInterpolator());
    lightAnimator = rotate;
    rotate.start();
  }

  /**
   * Cancel is turned off before the countdown starts, so the dialog cannot be dismissed before the
   * first tick arrives. The icon path joins the language code straight onto the file name, so a
   * code of "es" gives icon/esic_reward_con.png under the static base URL.
   */
  @Override
  public void initView() {
    super.initView();
    this.setCancelable(false);
    handleCountDown();
    startLightAnim(imgLight);
    AppUtils.loadImageUri(ApiUrls.getStaticBaseUrl() + "icon/" + LocaleHelper.getLanguageCode() + "ic_reward_con.png", img_rewd_cons);
    String[] words = AppConfig.getWordList();
    // Without a word list, both the content text and the button label keep their layout text.
    // Index 3 fills the fans placeholders.
    if(words != null) {
      // Builds three runs at 18 sp: the success text in white, the fans text in yellow after a
      // space, and then the enjoy text in white on a new line. create() writes them into
      // txtContent.
      SpanUtils utils = SpanUtils.with(txtContent);
      utils.append(getString(R.string.ex_post_success));
      utils.setForegroundColor(0xffffffff);
      utils.setFontSize(18, true);
      utils.append(" " + getString(R.string.title_free_fans, words[3]));
      utils.setForegroundColor(Color.parseColor("#FFCC00"));
      utils.setFontSize(18, true);
      utils.append("\n" + getString(R.string.enjoy_rewd_txt));
      utils.setForegroundColor(0xffffffff);
      utils.setFontSize(18, true);
      utils.create();
      btn_get_more.setText(getString(R.string.get_more_fans, words[3]));
    }
    // Everything that depends on the arguments, including the ad request, is skipped when none
    // were set.
    if(getArguments() != null) {
      int cons = getArguments().getInt("cons");
      txtRewdTitle.setShadowLayer(12, 0, 0, Color.parseColor("#aaFFD836"));
      if(words != null) {
        // The title format receives word 5, the reward count and word 3, in that order.
        String title = String.format(getString(R.string.rewd_title), words[5], cons, words[3]);
        txtRewdTitle.setText(title);
      }
      boolean showOver = getArguments().getBoolean("show_over");
      // show_over defaults to false when absent, which removes the content text from the layout.
      this.txtContent.setVisibility(showOver ? View.VISIBLE : View.GONE);
      String adPosition = getArguments().getString("ad_position");
      initAdView(adPosition);
    }
  }

  /**
   * Wraps an ad view in a slot callback, starts the request for the given position and places the
   * view in the container. Returns without an ad when the fragment has no context.
   */
  private void initAdView(String adPosition) {
    if(getContext() == null)
      return;
    NativeAdView adView   = new AdContextView(getContext());
    AdSlot       adSlot   = new AdSlot() {
      @Override
      public void onAdResult(boolean isSuccess) {
        if(isDetached()){
          return;
        }
        if(!isSuccess){
          if(null != dialogCancelHelper && dialogCancelHelper.handler != null){
            dialogCancelHelper.handler.removeCallbacksAndMessages(null);
          }
          if(imgClose != null){
            setDialogCancelable(true);
            imgClose.setVisibility(View.VISIBLE);
            txtCountDown.setVisibility(View.INVISIBLE);
          }
        }
      }
    };
    adView.position = adPosition;
    // The loader copies this null value, so the request carries no extra parameters.
    adView.adParams = null;
    adView.listener = adSlot;
    // Request the native ad for this position
    NativeAdLoader loader = new NativeAdLoader(adPosition);
    // A loaded ad is handed to adView.bindAd.
    loader.listener = adView::bindAd;
    loader.adParams = adView.adParams;
    LogUtil.logLongWithTag("AdLib", "Native start Request ad, position  = " + loader.position);
    // A cached ad is shown directly. Only when none is cached does a fresh load start and a
    // request event get reported.
    if(!loader.showCachedAd()) {
      loader.loadAd();
      AdSdkUtils.reportRawTimeEvent(loader.position, loader.adParams, "", "", 1, 0L);
    }
    // Clearing the container first leaves exactly one ad view in it after each call.
    if(flAdContainer != null) {
      flAdContainer.removeAllViews();
      flAdContainer.addView(adView);
    }
  }

  /**
   * Taps register only while the close button is visible, which the countdown and the ad failure
   * path decide.
   */
  @OnClick(R.id.img_close)
  public void onClickOk() {
    this.dismiss();
  }

  @OnClick(R.id.btn_get_more)
  public void onClickGetMore() {
    // Sends ACTION_GET_MORE with no data. The dialog stays open.
    if(listener != null) {
      listener.onResult(ACTION_GET_MORE, null);
    }
  }

  @Override
  public int getLayoutId() {
    return R.layout.dialog_get_rewd;
  }
}
