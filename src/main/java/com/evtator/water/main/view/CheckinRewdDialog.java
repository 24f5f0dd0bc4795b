/*
 * Dialog that shows the check-in grid and lets the user check in after watching an interstitial
 * video ad. Its CheckinJoinData comes either from the arguments or, when those hold none, from
 * TaskApi.joinCheckin, whose result goes to the presenter and arrives in callBackCheckInData.
 * refreshData then fills the adapter and enables do_next only when the overall checkin flag is 0
 * and some record also has checkin 0. After the ad the check-in is posted, and onCheckIn caches
 * today's date and either posts the reward or opens CheckinGtDialog for an extra one. Grid taps
 * reach goCheckin, getExtraGt or checkinFriendTip through the adapter's listener.
 */
package com.evtator.water.main.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evtator.common.api.model.CheckinData;
import com.evtator.common.api.model.CheckinJoinData;
import com.evtator.common.base.BaseApp;
import com.evtator.common.base.view.fragment.BaseDialogFragment;
import com.evtator.water.R;
import com.evtator.water.main.view.adapter.CheckInAdapter;

import ads.launcher.AdActionListener;
import ads.launcher.AdLauncher;
import app.task.TaskApi;
import app.update.AppUtils;
import app.util.AnalyticsLogger;
import app.util.AppConfig;
import app.util.DateUtils;
import app.util.ToastUtils;
import app.util.UserSession;
import app.callback.CheckinCallback;
import app.home.model.CountHolder;
import app.home.model.PopupModel;
import app.home.presenter.CheckinJoinCallback;
import app.home.presenter.CheckinResultCallback;
import app.home.presenter.CheckinPresenter;
import app.startup.LocaleHelper;
import app.net.api.config.ApiUrls;
import com.blankj.utilcode.util.CacheDiskUtils;
import com.blankj.utilcode.util.CacheMemoryUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class CheckinRewdDialog extends BaseDialogFragment<CheckinCallback, CheckinPresenter>
        implements CheckinCallback, CheckInAdapter.OnCheckInItemListener, View.OnClickListener {
    @BindView(R.id.txt_title)
    public TextView txtTitle;
    @BindView(R.id.txt_rewd_cons)
    public TextView txtRewdCons;
    @BindView(R.id.img_light)
    public ImageView imgLight;
    @BindView(R.id.img_dialog_bg)
    public SimpleDraweeView imgDialogBg;
    @BindView(R.id.gt_number)
    public SimpleDraweeView gtNumber;
    @BindView(R.id.check_in_rv)
    public RecyclerView checkInRv;
    @BindView(R.id.do_next)
    public LinearLayout doNext;
    @BindView(R.id.img_rewd_cons)
    public SimpleDraweeView rewdCons;
    @BindView(R.id.check_in_img)
    public ImageView checkInImg;
    public CheckInAdapter checkInAdapter;
    /**
     * Latest check-in state, set by refreshData; while it is null, onClickBtn does nothing.
     */
    public CheckinJoinData checkinJoinData;

    /**
     * A null checkinJoinData is not stored, so initView requests the data from the server instead.
     */
    public static CheckinRewdDialog newInstance(CheckinJoinData checkinJoinData) {

        Bundle args = new Bundle();
        CheckinRewdDialog fragment = new CheckinRewdDialog();
        if (checkinJoinData != null)
            args.putSerializable("checkInJoinData", checkinJoinData);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_ad_checkin_rewd;
    }

    @Override
    public void initView() {
        super.initView();
        // Without arguments the grid, images and data request are all skipped.
        if (getArguments() == null) {
            return;
        }
        startLightAnim(imgLight);
        checkInAdapter = new CheckInAdapter(getContext());
        checkInAdapter.setOnCheckInItemListener(this);
        // Records are laid out four per row.
        checkInRv.setLayoutManager(new GridLayoutManager(getContext(), 4));
        checkInRv.setAdapter(checkInAdapter);
        String checkInBg = ApiUrls.getCdnUrl() + "app/icon/" + LocaleHelper.getLanguageCode() + "checkin_dialog_bg.png";
        imgDialogBg.setImageURI(checkInBg);
        checkInImg.setImageResource(
                AppUtils.pickLocalizedValue(getContext(),
                        R.mipmap.check_in_base_img, R.mipmap.check_in_img_es,
                        R.mipmap.check_in_img_de, R.mipmap.check_in_img_it,
                        R.mipmap.check_in_img_fr, R.mipmap.check_in_img_pt, R.mipmap.check_in_img_ru));
        // Preloaded data is shown at once and logged as event 10005 with its pf; otherwise a
        // loading indicator stays up until callBackCheckInData dismisses it.
        CheckinJoinData data = (CheckinJoinData) getArguments().getSerializable("checkInJoinData");
        if (data != null) {
            refreshData(data);
            Bundle bundle = new Bundle();
            bundle.putString("con", data.pf + "");
            AnalyticsLogger.logEvent(10005, bundle);
        } else {
            showLoading();
            new TaskApi().joinCheckin(new CheckinJoinCallback(mPresenter));
        }
        AppUtils.loadImageUri(ApiUrls.getCdnUrl() + "icon/" + LocaleHelper.getLanguageCode() + "ic_gd_cons.png", gtNumber);
        AppUtils.loadImageUri(ApiUrls.getCdnUrl() + "icon/" + LocaleHelper.getLanguageCode() + "checkin_top_icon.png", rewdCons);

    }

    /**
     * Acts only once data is loaded: it logs event 10006 with the current pf and shows the ad. It
     * is reached through onClick, which refreshData installs on do_next only when a check-in is
     * still possible.
     */
    public void onClickBtn() {
        if (checkinJoinData != null) {
            Bundle bundle = new Bundle();
            bundle.putString("con", checkinJoinData.pf + "");
            AnalyticsLogger.logEvent(10006, bundle);
            showAd();
        }
    }

    @OnClick(R.id.btn_ok)
    public void onClickOk() {
        dismiss();
    }

    @Override
    public CheckinPresenter createPresenter() {
        return new CheckinPresenter();
    }

    @Override
    public void callBackCheckInData(CheckinJoinData checkinJoinData) {
        // Hides the loading indicator opened in initView before drawing the fetched data.
        dismissLoading();
        refreshData(checkinJoinData);
    }

    /**
     * Stores the data for later clicks, hands the records to the adapter and looks for the first
     * record with checkin 0, but only while the overall checkin flag is also 0. For example,
     * overall 0 with records [1, 1, 0] picks the third record and gives do_next the red background
     * and a listener. Overall 1 leaves extraItem null, so the button turns gray and loses its
     * listener. A null records list also leaves it disabled.
     */
    private void refreshData(CheckinJoinData checkinJoinData) {
        this.checkinJoinData = checkinJoinData;
        List<CheckinData> records = checkinJoinData.records;
        CheckinData extraItem = null;
        if (records != null) {
            checkInAdapter.setDatas(records);
            for (int i = 0; i < records.size(); i++) {
                CheckinData data = records.get(i);
                if (checkinJoinData.checkin == 0 && data.checkin == 0) {
                    extraItem = data;
                    break;
                }
            }
        }
        // pf is shown even when records is null; pf 20 gives "+ 20".
        txtRewdCons.setText("+ " + checkinJoinData.pf);
        if (extraItem != null) {
            doNext.setBackgroundResource(R.drawable.aircus_commom_red_bk_exc);
            doNext.setOnClickListener(this);
        } else {
            doNext.setBackgroundResource(R.drawable.aircus_common_gray_bg_exc);
            doNext.setOnClickListener(null);
        }
    }

    /**
     * When the ad reports state 1 the check-in is posted, and the result reaches the presenter
     * through CheckinResultCallback.
     */
    private void showAd() {
        AdLauncher.getInstance().showAd(3,
                "AD_POSITION_COMMON_INTERSTITIAL_VIDEO", new AdActionListener() {
                    @Override
                    public void onAdAction(int state) {
                        if (state == 1) {
                            // The POST carries no parameters.
                            new TaskApi().postWithParams(ApiUrls.getBaseUrl() + "/checkin", null, new CheckinResultCallback(mPresenter));
                        } else {
                            // Other states skip the request; the failure is logged, and a toast is
                            // shown only while the fragment is attached.
                            countCheckInFail();
                            if (getActivity() != null) {
                                ToastUtils.showShortToast(getActivity().getResources().getString(R.string.ad_incomplete));
                            }
                        }
                    }
                });
    }

    /**
     * Package-private so CheckinRewdDialogAdListener can also log a failed ad; event 10007 with
     * state "2" mirrors state "1" logged in onCheckIn.
     */
    final void countCheckInFail() {
        Bundle bundle = new Bundle();
        bundle.putString("state", "2");
        AnalyticsLogger.logEvent(10007, bundle);
    }

    /**
     * Same spinning light as in CheckinGtDialog: 2000 ms per linear turn, repeated without end,
     * stored in lightAnimator.
     */
    private void startLightAnim(View imgLight) {
        ObjectAnimator mAnim = ObjectAnimator.ofFloat(imgLight, "rotation",
                0.0f, 360.0f);
        mAnim.setDuration(2000);
        mAnim.setRepeatMode(ValueAnimator.RESTART);
        mAnim.setRepeatCount(ValueAnimator.INFINITE);
        mAnim.setInterpolator(new LinearInterpolator());
        lightAnimator = mAnim;
        mAnim.start();
    }

    @Override
    public void goCheckin(CheckinData data, int position) {
        if (checkinJoinData != null && checkinJoinData.checkin == 0) {
            showAd();
            Bundle bundle = new Bundle();
            bundle.putString("days", String.valueOf(position + 1));
            AnalyticsLogger.logEvent(10018, bundle);
        } else {
            String[] wordList = AppConfig.getWordList();
            if (data.checkin == 0)
                if (getActivity() != null && wordList != null)
                    ToastUtils.showLongToast(getActivity().getString(R.string.checkin_friend_tip, wordList[17]));
        }
    }

    @Override
    public void onCheckIn(boolean success, String msg, CheckinData data) {
        if (success) {
            Bundle bundle = new Bundle();
            bundle.putString("state", "1");
            AnalyticsLogger.logEvent(10007, bundle);
            String lastCheckIn = DateUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd");
            String cacheKey = "LAST_SIGNIN_DATA" + UserSession.getUserId();
            // remember today's check-in for this user, in memory and on disk
            CacheMemoryUtils.getInstance().put(cacheKey, lastCheckIn, -1);
            CacheDiskUtils.getInstance().put(cacheKey, lastCheckIn != null ? lastCheckIn.getBytes() : null, -1);
            // pfExtra 0 posts the plain reward, any other value opens CheckinGtDialog; a null data
            // still closes the dialog without a reward.
            if (data != null) {
                if (data.pfExtra == 0) {
                    showRewd(data.pf);
                } else {
                    showExtraCheckin(data);
                }
            }
            dismiss();
        } else {
            countCheckInFail();
            ToastUtils.showToast(BaseApp.getContext(), msg, true);
            if (data != null) {
                Bundle bundle = new Bundle();
                bundle.putString("con", String.valueOf(data.pf));
                bundle.putString("state", String.valueOf(2));
                AnalyticsLogger.logEvent(10021, bundle);
            }
        }
    }

    public void callBackExtraSuccess(CheckinData data) {
    }

    @Override
    public void getExtraGt(CheckinData data, int position) {
        // Only records with a positive pfExtra react. The dialog is dismissed right after the ad
        // starts, so CheckinRewdDialogAdListener, which holds this dialog and the record, handles
        // the outcome.
        if (data.pfExtra > 0) {
            Bundle bundle = new Bundle();
            bundle.putString("days", String.valueOf(position + 1));
            bundle.putString("con", String.valueOf(data.pfExtra));
            AnalyticsLogger.logEvent(10019, bundle);
            showVideoAd(data);
            dismiss();
        }
    }

    @Override
    public void checkinFriendTip(CheckinData data) {
        if (getActivity() != null) {
            if (data.pfExtra != 0) {
                if (data.isExtra == 0) {
                    if (data.checkin == 0) {
                        String[] wordList = AppConfig.getWordList();
                        if (wordList != null)
                            ToastUtils.showLongToast(getContext().getString(R.string.checkin_friend_goods_tip, wordList[2]));
                        return;
                    }
                    ToastUtils.showLongToast(getActivity().getString(R.string.gt_already_geted));
                } else {
                    ToastUtils.showLongToast(getActivity().getString(R.string.ad_already_watched));
                }
            } else {
                if (data.checkin == 1) {
                    ToastUtils.showLongToast(getActivity().getString(R.string.ad_already_watched));

                } else {

                    String[] wordList = AppConfig.getWordList();
                    if (getContext() != null && wordList != null)
                        ToastUtils.showLongToast(getContext().getString(R.string.checkin_friend_tip, wordList[17]));
                }
            }
        }
    }

    /**
     * Passes pf as cons and pfExtra as extraCons, so the follow-up dialog shows both amounts.
     */
    private void showExtraCheckin(CheckinData itemData) {
        CheckinGtDialog.newInstance(itemData.id, itemData.pf, itemData.pfExtra).show(getFragmentManager());
    }

    /**
     * Ad type 1 at the rewarded-video position, handled by a separate listener class that keeps
     * the record.
     */
    private void showVideoAd(CheckinData itemData) {
        AdLauncher.getInstance().showAd(1,
                "AD_POSITION_COMMON_RWDVIDEO", new CheckinRewdDialogAdListener(this, itemData));
    }

    /**
     * Package-private for CheckinRewdDialogAdResponseListener. Posts CountHolder before
     * PopupModel, the reverse of CheckinGtDialog.showRewd, and logs event 10020 with the amount.
     */
    final void showRewd(int rewdCons) {
        EventBus.getDefault().post(new CountHolder(rewdCons));
        EventBus.getDefault().post(new PopupModel());
        Bundle bundle = new Bundle();
        bundle.putString("con", String.valueOf(rewdCons));
        AnalyticsLogger.logEvent(10020, bundle);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.do_next) {
            onClickBtn();
        }
    }
}
