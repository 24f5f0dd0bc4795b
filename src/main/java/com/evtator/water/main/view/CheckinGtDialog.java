/*
 * Dialog that offers an extra check-in reward after the user watches a rewarded video ad.
 * newInstance packs id, cons and extraCons into the fragment arguments, and initView reads them
 * back, starts the spinning light, builds the title and loads language-specific CDN images.
 * Tapping do_next shows the ad. When the ad listener reports state 1, TaskApi.extraCheckin is sent
 * with the stored id, and on success the reward is posted on the EventBus before the dialog
 * closes. Any other ad state shows an incomplete-ad toast and logs an analytics event instead.
 */
package com.evtator.water.main.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evtator.common.api.model.CheckinResponse;
import com.evtator.common.base.BaseApp;
import com.evtator.common.base.view.fragment.BaseDialogFragment;
import com.evtator.water.R;

import ads.launcher.AdActionListener;
import ads.launcher.AdLauncher;
import app.http.callback.JsonResponseCallback;
import app.task.TaskApi;
import app.update.AppUtils;
import app.util.AnalyticsLogger;
import app.util.AppConfig;
import app.util.ToastUtils;
import app.home.model.CountHolder;
import app.home.model.PopupModel;
import app.home.presenter.CheckinPresenter;
import app.startup.LocaleHelper;
import app.net.api.config.ApiUrls;

import org.greenrobot.eventbus.EventBus;

public class CheckinGtDialog extends BaseDialogFragment {
    @BindView(R.id.txt_title)
    public TextView txtTitle;
    @BindView(R.id.txt_rewd_cons)
    public TextView txtRewdCons;
    @BindView(R.id.img_light)
    public ImageView imgLight;
    @BindView(R.id.gt_number)
    public SimpleDraweeView gtNumber;
    @BindView(R.id.img_rewd_cons)
    public SimpleDraweeView img_rewd_cons;
    @BindView(R.id.check_in_img)
    public SimpleDraweeView checkInImg;
    /**
     * Base reward amount, shown as "+ cons" and posted to the EventBus after a successful extra
     * check-in; copied from the arguments in initView.
     */
    public int cons;
    /**
     * Check-in record id that is passed to TaskApi.extraCheckin once the ad finishes.
     */
    public int id;

    /**
     * Values travel in the arguments Bundle so they are restored with the fragment; initView reads
     * the same keys "id", "cons" and "extraCons", so renaming one side breaks the other.
     */
    public static CheckinGtDialog newInstance(int id, int cons, int extraCons) {

        Bundle args = new Bundle();
        CheckinGtDialog fragment = new CheckinGtDialog();
        args.putInt("id", id);
        args.putInt("cons", cons);
        args.putInt("extraCons", extraCons);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_ad_checkin;
    }

    /**
     * Extra reward amount, used only as the first format argument of the title string.
     */
    public int extraCons;

    @Override
    public void initView() {
        super.initView();
        // Without arguments nothing is set up: no animation, no text and no images.
        if (getArguments() == null) {
            return;
        }
        startLightAnim(imgLight);
        cons = getArguments().getInt("cons");
        id = getArguments().getInt("id");
        extraCons = getArguments().getInt("extraCons");

        // The title is built only when both the word list and a context are present, and the list
        // needs at least four entries since index 3 is read. The first part, which shows
        // extraCons, is coloured colorPrimary, then a space and a second string follow.
        String[] wordList = AppConfig.getWordList();
        if (wordList != null && getContext() != null) {
            SpanUtils spanUtils = SpanUtils.with(txtTitle);
            spanUtils.append(getContext().getString(R.string.checkin_first_title2, String.valueOf(extraCons), wordList[3]));
            spanUtils.setForegroundColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
            spanUtils.append(" ");
            spanUtils.append(getResources().getString(R.string.checkin_first_title));
            spanUtils.create();
        }

        // For example, cons 50 is shown as "+ 50".
        txtRewdCons.setText("+ " + cons);

        // All three CDN images are skipped while work mode is on. Each URL is the CDN base, a
        // path, the language code and a file name; the US version uses a different box image.
        if (!AppConfig.isWorkModeOn()) {
            if (AppConfig.isUsVersion()) {
                String url = ApiUrls.getCdnUrl() + "app/icon/" + LocaleHelper.getLanguageCode() + "ic_checkin_box_1.png";
                img_rewd_cons.setImageURI(url);
            }else {
                String url = ApiUrls.getCdnUrl() + "app/icon/" + LocaleHelper.getLanguageCode() + "ic_checkin_box.png";
                img_rewd_cons.setImageURI(url);
            }

            String checkIn = ApiUrls.getCdnUrl() + "app/icon/" + LocaleHelper.getLanguageCode() + "checkin_f_you_ear.png";
            checkInImg.setImageURI(checkIn);

            // This image comes from ApiUrls.getCdnUrl() too.
            AppUtils.loadImageUri(ApiUrls.getCdnUrl() + "icon/" + LocaleHelper.getLanguageCode() + "ic_gd_cons.png", gtNumber);


        }

    }

    @OnClick(R.id.do_next)
    public void onClickNext() {
        showAd();
    }

    @OnClick(R.id.btn_ok)
    public void onClickOk() {
        dismiss();
    }

    @Override
    public CheckinPresenter createPresenter() {
        return new CheckinPresenter();
    }

    /**
     * Ad type 1 at the common rewarded-video position. The listener runs later, so cons and id are
     * read when the ad reports back, not when it starts.
     */
    private void showAd() {
        AdLauncher.getInstance().showAd(1,
                "AD_POSITION_COMMON_RWDVIDEO", new AdActionListener() {
                    @Override
                    public void onAdAction(int state) {
                        if (state == 1) {
                            // The reward is granted only after the server accepts the extra
                            // check-in for this id; on failure the dialog stays open.
                            new TaskApi().extraCheckin(new JsonResponseCallback<CheckinResponse>() {
                                @Override
                                public void onSuccess(CheckinResponse checkinResponse) {
                                    // Posts cons, not extraCons, as the reward amount.
                                    showRewd(cons);
                                    dismiss();
                                }

                                @Override
                                public void onFailure(int code, String msg) {
                                    // 1002: the user has to log in again
                                    if (code == 1002) {
                                        ToastUtils.showShortToast(BaseApp.getContext().getString(R.string.please_login_main));
                                    } else {
                                        ToastUtils.showToast(BaseApp.getContext(), msg, true);
                                    }
                                }
                            }, id);
                        } else {
                            // Any state other than 1 sends no request; analytics event 10021
                            // records cons with state "1".
                            countCheckInFail();
                            if (getActivity() != null) {
                                ToastUtils.showShortToast(getActivity().getString(R.string.ad_incomplete));
                            }

                            Bundle bundle = new Bundle();
                            bundle.putString("con", String.valueOf(cons));
                            bundle.putString("state", String.valueOf(1));
                            AnalyticsLogger.logEvent(10021, bundle);
                        }
                    }
                });
    }

    private void countCheckInFail() {
    }

    private void showRewd(int rewdCons) {
        // Posts a PopupModel and then a CountHolder with the amount to the default EventBus for
        // its subscribers.
        EventBus.getDefault().post(new PopupModel());
        EventBus.getDefault().post(new CountHolder(rewdCons));
    }

    /**
     * One full turn every 2000 ms at constant speed, repeated until the dialog's view is destroyed.
     */
    private void startLightAnim(View imgLight) {
        // Rotates the given view from 0 to 360 degrees; the animator is kept in lightAnimator
        // after this method returns.
        ObjectAnimator mAnim = ObjectAnimator.ofFloat(imgLight, "rotation",
                0.0f, 360.0f);
        mAnim.setDuration(2000);
        mAnim.setRepeatMode(ValueAnimator.RESTART);
        mAnim.setRepeatCount(ValueAnimator.INFINITE);
        mAnim.setInterpolator(new LinearInterpolator());
        lightAnimator = mAnim;
        mAnim.start();
    }

}
