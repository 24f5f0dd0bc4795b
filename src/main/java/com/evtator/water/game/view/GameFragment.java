/*
 * Drives a prize-wheel screen that keeps the wheel, the remaining spin count, a video-task
 * countdown and an animated balance label in sync with presenter results. initView and refreshData
 * send the info, config and task requests. Results come back through the TurntableCallback methods
 * and EventBus subscribers, which fill the shared count fields and build the wheel. A spin, from
 * the button or from the wheel's rotateBefore hook, posts a request; onGetRewd then shows an ad
 * and turns the wheel to the prize slot, and rotateEnd posts the take request. The balance label's
 * "pf + symbol + amount" text doubles as state: it is parsed back for each animation, and the
 * isRotating and isConsAnimating flags keep spins and animations from overlapping.
 */
package com.evtator.water.game.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evtator.common.api.model.MemberAccount;
import com.evtator.common.api.model.SpinConfigData;
import com.evtator.common.api.model.UserInfoDetail;
import com.evtator.common.api.model.model.TasksItem;
import com.evtator.common.base.view.fragment.BaseDialogFragment;
import com.evtator.common.base.view.fragment.BaseFragment;
import com.evtator.common.widget.spinview.SpinItem;
import com.evtator.common.widget.spinview.WheelSurfView;
import com.evtator.water.R;
import com.evtator.water.game.model.GetRewdData;
import com.evtator.water.game.model.RewdPfData;
import com.evtator.water.game.model.TurntableInfoData;
import com.evtator.water.wd.view.WDTipActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.net.api.config.ApiUrls;
import ads.launcher.AdLauncher;
import ads.banner.BannerAdView;
import app.event.PlaceholderEvent;
import app.update.AppUtils;
import app.util.AnalyticsLogger;
import app.util.AnimUtils;
import app.util.AppConfig;
import app.util.DateUtils;
import app.util.FastClickGuard;
import app.util.SoundPlayer;
import app.util.ToastUtils;
import app.util.UserSession;
import app.util.cache.CacheEntry;
import app.util.cache.CacheManager;
import ui.spin.SpinImageLoader;
import ui.spin.PointerImgLoader;
import ui.spin.SpinRotateListener;
import ui.spin.SpinController;
import ui.spin.SpinBgLoader;
import app.callback.DialogCallback;
import app.home.model.IdHolder;
import app.home.model.IndexHolder;
import app.home.model.PopupModel;
import app.home.model.RewardModel;
import app.startup.LocaleHelper;
import game.GameModule;
import game.turntable.tasks.RewardCallback;
import game.turntable.tasks.PfRewardCallback;
import game.turntable.tasks.SpinConfigCallback;
import game.turntable.tasks.TaskManager;
import game.turntable.tasks.TurntablePresenter;
import app.lib.game.turntable.view.DialogDismissCallback;
import com.app.game.turntable.callback.TurntableCallback;
import com.nostra13.universalimageloader.core.ImageLoader;
import ads.common.text.key.KeyBuilder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 游戏主页
 */
public class GameFragment extends BaseFragment<TurntableCallback, TurntablePresenter> implements TurntableCallback, SpinRotateListener {

    @BindView(R.id.ll_expire_content)
    public LinearLayout llExpireContent;
    @BindView(R.id.ll_next_time)
    public LinearLayout llNextTime;
    @BindView(R.id.txt_spin_count)
    public TextView txtSpinCount;
    @BindView(R.id.txt_cons)
    public TextView txtCons;
    @BindView(R.id.wheel_surf_view)
    public WheelSurfView wheelSurfView;
    /**
     * 下次可玩耍的时间剩余
     */
    @BindView(R.id.txt_spin_time)
    public CountdownView txtSpinTime;
    @BindView(R.id.txt_next_time)
    public TextView txtNextTime;
    @BindView(R.id.btn_spin)
    public TextView txtBtnSpin;
    @BindView(R.id.fl_ad_container)
    public FrameLayout flAdContainer;
    @BindView(R.id.img_cos)
    public SimpleDraweeView img_cos;
    @BindView(R.id.txt_chall)
    public TextView txtChall;
    @BindView(R.id.img_chall)
    public ImageView img_chall;
    @BindView(R.id.img_rewd)
    public ImageView img_rewd;
    @BindView(R.id.img_guide)
    public ImageView img_guide;
    @BindView(R.id.img_video_icon)
    public ImageView img_video_icon;
    @BindView(R.id.txt_con_anim)
    public TextView txtConAnim;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.txt_count_down)
    public CountdownView txtCountDown;

    /**
     * Created lazily by initBanner and reused on later calls, so one banner view is added to
     * flAdContainer at most.
     */
    public BannerAdView bannerAdView;

    /**
     * 是否可以再转,没次数了则点击转盘跳积分墙
     */
    public boolean canPlay = true;
    /**
     * 记录当前的总次数
     */
    public int curTotalCount;
    /**
     * 记录当前的剩余次数
     */
    public int curRemainCount;
    /**
     * 第二天的总次数
     */
    public int nextTotalCount;
    /**
     * 格式化后的下次游戏时间
     */
    public String nextGameTimeText;

    /**
     * Next game time in milliseconds (server seconds times 1000), set by onGetTurnTableInfo and
     * sent by onClickRemindNext.
     */
    public long nextRemindTime;

    /**
     * Null until the first non-null config arrives; onGetRewd skips the spin while it is null.
     */
    public SpinController spinHelper;
    /**
     * Set true by the rotating callback and cleared in rotateEnd; while true, both spin entry
     * points refuse with a toast.
     */
    public boolean isRotating;

    /**
     * Set true when startCosAnim starts and cleared only when the amount animator ends; account
     * events that arrive meanwhile are ignored.
     */
    public boolean isConsAnimating;


    @SuppressLint("ResourceType")
    @Override
    public void initView() {
        super.initView();
        // Paired with the unregister in onDestroy; the @Subscribe methods below only receive
        // events while this registration holds.
        EventBus.getDefault().register(this);
        TaskManager.getInstance().loadTasks();
        setTypeFace();
        // Requests wheel info and wheel config in parallel; their results arrive in
        // onGetTurnTableInfo and onGetTurnTableConfig in either order.
        mPresenter.loadTurntableInfo();
        mPresenter.configApi.fetchConfig(new SpinConfigCallback(mPresenter));
        // Seeds the balance label with the "pf + symbol + amount" text that getCurPf, getCurAmt
        // and the animations later parse back.
        setUserAmt();

        if (AppConfig.isWorkModeOn()) {
            initBanner();
        }
        //下拉刷新
        smartRefreshLayout.setOnRefreshListener((refreshLayout) -> {
            // Refresh work runs 500 ms after the pull; the null check covers the view being
            // unbound before the delay ends.
            smartRefreshLayout.postDelayed(() -> {
                refreshData();
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishRefresh();
                }
            }, 500);
        });

        if (!AppConfig.isWorkModeOn()) {
            // Outside work mode the icon comes from the remote icon base, with the language code
            // placed in front of the file name.
            AppUtils.loadImageUri(ApiUrls.getIconBaseUrl() + "icon/" +
                    LocaleHelper.getLanguageCode() + "ic_home_cons.png", img_cos);
        }
        wheelSurfView.setSpinBg(BitmapFactory
                .decodeResource(getResources(), R.drawable.bg_turntable));
        // pickLocalizedValue returns one of the given resources according to the current locale.
        wheelSurfView.setUnUseResId(AppUtils.
                pickLocalizedValue(getContext(), R.drawable.un_turnplate_pointer,
                        R.drawable.un_turnplate_pointer_ar,
                        R.drawable.un_turnplate_pointer_id,
                        R.drawable.un_turnplate_pointer_kr,
                        R.drawable.un_turnplate_pointer_hi,
                        R.drawable.un_turnplate_pointer_th,
                        R.drawable.un_turnplate_pointer_vi));

        // For locales given 0 here, setImageResource receives resource id 0.
        img_rewd.setImageResource(AppUtils.pickLocalizedValue(getContext(),
                R.drawable.multilan_ic_home_turntable_reward_1, 0, 0, 0,
                R.drawable.multilan_ic_home_turntable_reward_2, 0, 0));

        img_guide.setImageResource(AppUtils.pickLocalizedValue(getContext(),
                R.drawable.multilan_ic_home_turntable_guide_1, 0, 0, 0,
                R.drawable.multilan_ic_home_turntable_guide_2, 0, 0));

        img_chall.setImageResource(AppUtils.pickLocalizedValue(getContext(),
                R.drawable.multilan_ic_home_turntable_chall_1, 0, 0, 0,
                R.drawable.multilan_ic_home_turntable_chall_2, 0, 0));

        img_video_icon.setImageResource(AppUtils.pickLocalizedValue(getContext(),
                R.drawable.multilan_ic_home_turntable_video_1, 0, 0, 0,
                R.drawable.multilan_ic_home_turntable_video_2, 0, 0));
    }

    private void refreshData() {
        mPresenter.loadTurntableInfo();
        mPresenter.configApi.fetchConfig(new SpinConfigCallback(mPresenter));
        TaskManager.getInstance().loadTasks();
        // Posting PopupModel re-runs popup checks for any subscriber, alongside the same three
        // loads that initView starts.
        EventBus.getDefault().post(new PopupModel());//触发弹框检测
    }

    private void setTypeFace() {
        if (getContext() != null) {
            // Reloaded from assets on each call; skipped when the fragment has no context.
            Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "ImpactFont.ttf");
            txtBtnSpin.setTypeface(typeface);
            txtCons.setTypeface(typeface);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_game;
    }

    @Override
    public TurntablePresenter createPresenter() {
        return new TurntablePresenter();
    }

    @OnClick
    public void onClickGuide() {
        RuleDialog dialog = RuleDialog.newInstance(RuleDialog.RULE_TYPE_WIN);
        dialog.show(getFragmentManager());
        AnalyticsLogger.logEvent(30001, null);
    }

    @OnClick
    public void onClickRules() {
        RuleDialog dialog = RuleDialog.newInstance(RuleDialog.RULE_TYPE_PLAY);
        dialog.show(getFragmentManager());
        AnalyticsLogger.logEvent(30005, null);
    }

    @OnClick
    public void onClickSpin() {
        // Fast taps and taps during a spin are refused before canPlay is checked, so a rotating
        // wheel never opens the integral wall.
        if (FastClickGuard.isFastClick() || isRotating) {
            ToastUtils.showShortToast(getString(R.string.moment));
            return;
        }
        if (canPlay) {
            // Logs the remaining count before the request; the wheel only turns later, in
            // onGetRewd, after the ad succeeds.
            countGetClick();
            checkGetRewd();
        } else {
            AppUtils.showIntegralWall(null, null);
        }
    }

    /**
     * 检测领取奖励（耍）的情况，触发广告流程(全屏视频)，成功后才会触发耍
     */
    private void checkGetRewd() {
        RewardCallback callback = new RewardCallback(mPresenter);
        // POSTs to the base URL plus "/turntable" with no parameters; the RewardCallback is bound
        // to the presenter.
        String url = ApiUrls.getBaseUrl() + "/turntable";
        mPresenter.configApi.requester.sendPost(url, null, callback, true);
    }

    @OnClick
    public void onClickRewd() {
        EventBus.getDefault().post(new IndexHolder(3));
        AnalyticsLogger.logEvent(30003, null);
    }

    @OnClick
    public void onClickCons() {
        AppUtils.startActivityNewTask(getContext(), WDTipActivity.class);
        AnalyticsLogger.logEvent(10013, null);
    }

    @OnClick
    public void onClickChall() {
        // The played count is total minus remaining, e.g. total 10 and remaining 3 give 7 played;
        // all values come from the last onGetTurnTableInfo.
        DailyChallDialog dailyChallDialog =
                DailyChallDialog.newInstance(curTotalCount, curTotalCount - curRemainCount, curRemainCount, nextGameTimeText, nextTotalCount);
        dailyChallDialog.show(getFragmentManager());
        dailyChallDialog.setListener(new BaseDialogFragment.DialogListener() {
            @Override
            public void onResult(int code, Object o) {
                // Any result code closes the dialog.
                dailyChallDialog.dismiss();
            }

            @Override
            public void onDismiss() {

            }
        });
        AnalyticsLogger.logEvent(30002, null);
    }

    /**
     * 观看视频领取奖励
     */
    @OnClick
    public void onClickWatchVideo() {
        if (FastClickGuard.isFastClick()) {
            return;
        }
        TaskManager taskManager = TaskManager.getInstance();
        // loading is true only when no task countdown is running (see onGetVideo), so the video
        // plays only once the cooldown has ended and a current task exists.
        boolean taskReady = taskManager.loading && taskManager.currentTask != null;
        if (taskReady) {
            playVideo();
            AnalyticsLogger.logEvent(30004, null);
        } else {
            // When the task is cooling down or missing, a localized warning dialog is shown
            // instead and closed on any result.
            AppUtils.showLocalizedWarningDialog(getActivity(), getFragmentManager(), new DialogCallback() {
                @Override
                public void onDialogResult(BaseDialogFragment fragment, int resultCode, Object data) {
                    fragment.dismiss();
                }

                @Override
                public void onDismiss() {

                }
            });
        }
    }

    /**
     * 播放激励视频，成功后领取任务奖励
     */
    private void playVideo() {
        // Requests ad type 1 at the reward-video position; a callback type of 1 is the success
        // path that claims the task reward.
        AdLauncher.getInstance().showAd(1, "AD_POSITION_COMMON_RWDVIDEO", type -> {
            if (type == 1) {
                TaskManager.getInstance().claimTaskReward(task -> {
                    if (task != null) {
                        showRewd(task.getPf());
                    } else {
                        // A successful ad with no claimed task falls back to the localized warning
                        // dialog.
                        AppUtils.showLocalizedWarningDialog(getActivity(), getFragmentManager(), new DialogDismissCallback(this));
                    }
                });
            } else {
                // Any non-success ad result shows the generic warning dialog and claims nothing.
                AppUtils.showWarningDialog(getActivity(), getFragmentManager(), new DialogDismissCallback(this));
            }

        });
    }

    private void showRewd(int pf) {
        SoundPlayer.getInstance().playPushSound();
        AppUtils.showGetRewardDialog(getFragmentManager(), pf);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetVideoTask(GameModule event) {
        // The event carries no data; the current task is read from the TaskManager singleton.
        onGetVideo(TaskManager.getInstance().currentTask);
    }

    private void onGetVideo(TasksItem item) {
        if (item == null) return;
        // The null check guards against the event arriving after the view is unbound.
        if (txtCountDown != null) {
            int remainingTime = item.getRemainingTime();
            if (remainingTime > 0) {
                txtCountDown.setVisibility(View.VISIBLE);
                // Remaining time is in seconds and the countdown takes milliseconds, e.g. 90
                // becomes 90000.
                txtCountDown.start(remainingTime * 1000);
                txtCountDown.setOnCountdownEndListener(v -> {
                    // When the countdown ends, tasks are reloaded and loading is set true, which
                    // unlocks onClickWatchVideo.
                    TaskManager.getInstance().loadTasks();
                    TaskManager.getInstance().loading = true;
                });
                // loading stays false while the countdown runs, which keeps onClickWatchVideo on
                // its warning path.
                TaskManager.getInstance().loading = false;
            } else {
                txtCountDown.setVisibility(View.INVISIBLE);
                TaskManager.getInstance().loading = true;
            }
        }
    }

    @Override
    public void onGetRewd(GetRewdData rewd) {
        if (rewd == null) {
            return;
        }
        final int itemId = rewd.getItemId();
        final int curAdType = rewd.getAdType();
        // Server ad type 1 maps to local type 3 at the interstitial-video position; any other
        // value maps to type 1 at the reward-video position.
        int adType = curAdType == 1 ? 3 : 1;
        String adPosition = curAdType == 1 ? "AD_POSITION_COMMON_INTERSTITIAL_VIDEO" : "AD_POSITION_COMMON_RWDVIDEO";
        AdLauncher.getInstance().showAd(adType, adPosition, type -> {
            // Only a callback type of 1 turns the wheel; any other result logs a failure and shows
            // the video error toast.
            if (type == 1) {
                if (wheelSurfView != null && spinHelper != null) {
                    //转盘位置从1开始，找不到对应奖品时停在第1格
                    int index = 1;
                    if (!AppUtils.isCollectionEmpty(spinHelper.items)) {
                        // Slots are 1-based, e.g. an itemId matching the third item (i = 2) gives
                        // index 3; the first match wins.
                        for (int i = 0; i < spinHelper.items.size(); i++) {
                            if (spinHelper.items.get(i).getId() == itemId) {
                                index = 1 + i;
                                break;
                            }
                        }
                    }
                    // spinTo starts the rotation, whose listener sets isRotating and later calls
                    // rotateEnd.
                    wheelSurfView.spinTo(index);
                    countGetSuccess(itemId);
                }
            } else {
                countGetFail(itemId);
                if (getActivity() != null) {
                    ToastUtils.showShortToast(getActivity().getResources().getString(R.string.video_error));
                }
            }
        });
    }

    private void countGetClick() {
        Bundle bundle = new Bundle();
        // The count is sent as a string, using the remaining spins from the last info result.
        bundle.putString("count", String.valueOf(curRemainCount));
        AnalyticsLogger.logEvent(30006, bundle);
    }

    private void countGetSuccess(int itemId) {
        Bundle bundle = new Bundle();
        bundle.putString("result", String.valueOf(itemId));
        bundle.putString("count", String.valueOf(curRemainCount));
        AnalyticsLogger.logEvent(30008, bundle);
    }

    private void countGetFail(int itemId) {
        Bundle bundle = new Bundle();
        bundle.putString("result", String.valueOf(itemId));
        bundle.putString("count", String.valueOf(curRemainCount));
        // The only event here that carries a status field, always "1".
        bundle.putString("status", "1");
        AnalyticsLogger.logEvent(30007, bundle);
    }

    @Override
    public void onGetRewdPf(RewdPfData rewdPf) {
        SoundPlayer.getInstance().playPushSound();
        // The pf value is cast to int for the dialog, which gets an empty string as its first
        // argument.
        BaseDialogFragment dialog = TurnTableRewdDialog.newInstance("", (int) rewdPf.getPf());
        dialog.show(getFragmentManager());
        dialog.setListener(new BaseDialogFragment.DialogListener() {
            @Override
            public void onResult(int code, Object o) {

            }

            @Override
            public void onDismiss() {
                // Popup checks run again once the reward dialog is closed.
                EventBus.getDefault().post(new PopupModel());//尝试弹框
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 此处用来处理金币增加的数量显示
     *
     * @param account 账户更新事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAccountRefresh(RewardModel account) {
        // While a balance animation runs, this event is skipped rather than queued; the next event
        // recomputes from the account data.
        if (!isConsAnimating) {
            setAmtWithAnim();
        }
    }

    private void setAmtWithAnim() {
        UserInfoDetail detail = UserSession.getUserDetail();
        if (detail == null || txtCons == null) {
            return;
        }
        MemberAccount account = detail.account;
        if (account != null) {
            int targetPf = account.pf;
            double targetAmt = account.amt;
            int curPf = getCurPf();

            // Only an increase animates, e.g. label pf 120 and account pf 150 animate +30; an
            // equal or lower pf is written directly.
            if (targetPf > curPf) {
                int addPf = targetPf - curPf;
                // The amount delta uses the amount parsed from the label, so it can be negative
                // even when pf grew.
                double addAmt = targetAmt - getCurAmt();
                startCosAnim(addPf, addAmt);
            } else {
                String text = targetPf + getResources().getString(R.string.approx_symbol)
                        + AppUtils.formatDecimal(targetAmt);
                txtCons.setText(text);
            }
        }
    }

    /**
     * 从显示文本中解析当前pf值，文本为空时取账户数据
     */
    private int getCurPf() {
        String txt = txtCons.getText().toString();
        if (AppUtils.isNotEmpty(txt)) {
            // Takes the text before "≈" and trims it; non-empty text must contain "≈", because
            // indexOf returns -1 otherwise and substring(0, -1) throws.
            String curPfStr = txt.substring(0, txt.indexOf("≈")).trim();
            return AppUtils.toIntSafe(curPfStr);
        }

        // Only reached when the label is empty, e.g. before setUserAmt has run.
        UserInfoDetail detail = UserSession.getUserDetail();
        if (detail != null && txtCons != null) {
            MemberAccount account = detail.account;
            if (account != null) {
                return account.pf;
            }
        }

        // Zero when neither the label nor the account data has a value.
        return 0;
    }

    /**
     * 设置用户金币总数
     */
    private void setUserAmt() {
        UserInfoDetail detail = UserSession.getUserDetail();
        if (detail != null && txtCons != null) {
            MemberAccount account = detail.account;
            if (account != null) {
                int amt = account.pf;
                String unit = getResources().getString(R.string.approx_symbol);
                String curAmt = AppUtils.formatDecimal(account.amt);
                // Written as pf, then the approx_symbol string, then the formatted amount with no
                // spaces, which is the layout the parsers expect.
                txtCons.setText(amt + unit + curAmt);
            }
        }
    }

    private double getCurAmt() {
        if (getContext() == null) {
            // With no context, zero is returned before the label is read.
            return 0.00;
        }
        String txt = txtCons.getText().toString();
        String curAmt = "";
        if (AppUtils.isNotEmpty(txt)) {
            int indexBegin = txt.indexOf(getContext().getString(R.string.dollar_symbol));
            curAmt = txt.substring(indexBegin + 1);
            return AppUtils.toDoubleSafe(curAmt);
        }
        UserInfoDetail detail = UserSession.getUserDetail();
        if (detail != null && txtCons != null) {
            MemberAccount account = detail.account;
            if (account != null) {
                return account.amt;
            }
        }
        return 0.00;
    }

    private void startConAddAnim(final int addPf, double addAmt) {

        if (txtCons == null) {
            return;
        }
        String txt = txtCons.getText().toString();
        // The starting pf is read once from the label, before either animator runs.
        String curPfStr = txt.substring(0, txt.indexOf("≈")).trim();
        int curPf = AppUtils.toIntSafe(curPfStr);

        // Counts 0 to addPf over one second, linearly; each frame writes the start pf plus the
        // animated value.
        ValueAnimator pfAnim = ValueAnimator.ofInt(0, addPf);
        pfAnim.setDuration(1000);
        pfAnim.setInterpolator(new LinearInterpolator());
        pfAnim.addUpdateListener(animation -> {
            if (txtCons == null) {
                return;
            } else {
                int value = (int) animation.getAnimatedValue() + curPf;
                String unit = getResources().getString(R.string.approx_symbol);
                // The amount part is re-read from the label on each frame, so it shows the value
                // amtAnim last wrote.
                String curAmt = AppUtils.formatDecimal(getCurAmt());
                txtCons.setText(value + unit + curAmt);
            }

        });
        pfAnim.start();

        // The starting amount is also captured once, using the same after-symbol parsing as
        // getCurAmt.
        int indexBegin = txt.indexOf(getActivity().getString(R.string.dollar_symbol));
        double curAmtDb = AppUtils.toDoubleSafe(txt.substring(indexBegin + 1));

        // Runs in parallel with pfAnim over the same second; each frame reads pf back from the
        // label, so both animators rebuild the full text without losing the other's value.
        ValueAnimator amtAnim = ValueAnimator.ofFloat(0, (float) addAmt);
        amtAnim.setDuration(1000);
        amtAnim.setInterpolator(new LinearInterpolator());
        amtAnim.addUpdateListener((animation) -> {
                    if (txtCons == null) {
                        return;
                    } else {
                        double value = (float) animation.getAnimatedValue();
                        // E.g. start 1.50 and addAmt 0.50 give 1.75 halfway through.
                        double total = curAmtDb + value;
                        String unit = getResources().getString(R.string.approx_symbol);
                        String curAmt = AppUtils.formatDecimal(total);
                        txtCons.setText(getCurPf() + unit + curAmt);
                    }
                }
        );
        amtAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Only the amount animator clears the flag; both animators last 1000 ms.
                isConsAnimating = false;
            }
        });
        amtAnim.start();
    }

    private void startCosAnim(int addPf, double addAmt) {
        // Shows the pf gain, e.g. "+30", as a floating label that starts 30 dp below its resting
        // spot.
        txtConAnim.setText("+" + addPf);
        txtConAnim.setVisibility(View.VISIBLE);
        txtConAnim.setTranslationY(AppUtils.dpToPx(30f));
        ObjectAnimator y = ObjectAnimator.ofFloat(txtConAnim, "translationY", AppUtils.dpToPx(30f), 0f);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(txtConAnim, "alpha", 0f, 1f);
        y.setDuration(500);
        y.setInterpolator(new AccelerateDecelerateInterpolator());
        // After the slide, the label is hidden and the counting animation starts; the null check
        // covers an unbound view.
        y.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (txtConAnim != null) {
                    txtConAnim.setVisibility(View.GONE);
                    startConAddAnim(addPf, addAmt);
                }
            }
        });
        alpha.setDuration(300);
        alpha.setInterpolator(new LinearInterpolator());
        // The fade runs first (300 ms) and then starts the 500 ms slide; the listener is added
        // after start but still takes effect before the fade ends.
        alpha.start();
        alpha.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                y.start();
            }
        });
        // Set synchronously, so account events that arrive during the fade and slide are already
        // ignored.
        isConsAnimating = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(PlaceholderEvent event) {
        // Any PlaceholderEvent reloads wheel info when a presenter exists.
        if (mPresenter != null) mPresenter.loadTurntableInfo();
    }

    @Override
    public void onGetTurnTableInfo(TurntableInfoData data) {
        if (data == null) {
            return;
        }
        int totalTurntables = data.getTotalCount();
        int curTurntables = data.getRemainingCount();
        // The server gives seconds, so both values are scaled to milliseconds.
        long nextGameTime = data.getNextGameTime() * 1000L;
        nextRemindTime = data.getNextGameTime() * 1000L;
        //倒计时时间
        int remainingTime = data.getRemainingTime();
        if (remainingTime > 0) {
            // Remaining time in seconds is scaled to milliseconds for the countdown; when it ends,
            // wheel info is reloaded and this method runs again.
            txtSpinTime.start(remainingTime * 1000);
            txtSpinTime.setOnCountdownEndListener(v -> {
                if (mPresenter != null) {
                    mPresenter.loadTurntableInfo();
                }
            });
        }
        // The wheel is playable only when both the total and the remaining counts are positive.
        if (totalTurntables > 0 && curTurntables > 0) { //还有耍的次数
            llExpireContent.setVisibility(View.VISIBLE);
            llNextTime.setVisibility(View.GONE);
            txtSpinCount.setText(String.valueOf(curTurntables));
            wheelSurfView.setCanPlay(true);
            txtBtnSpin.setText(getResources().getString(R.string.spin));
            AnimUtils.pulse(txtBtnSpin);
            if (wheelSurfView.pointerView != null) {
                // The pointer animation restarts only when the pointer view already exists.
                wheelSurfView.startPointerAnim(wheelSurfView.pointerView);
            }
            canPlay = true;
        } else {
            txtBtnSpin.clearAnimation();
            llExpireContent.setVisibility(View.GONE);
            llNextTime.setVisibility(View.VISIBLE);
            nextGameTimeText = DateUtils.formatTime(nextGameTime, "MM/dd HH:mm");
            txtNextTime.setText(getResources().getString(R.string.countdown) + " "
                    + nextGameTimeText);
            wheelSurfView.setCanPlay(false);
            //停止指针动画
            if (wheelSurfView.pointerAnimSet != null && wheelSurfView.pointerAnimSet.isRunning()) {
                wheelSurfView.pointerAnimSet.cancel();
            }
            if (wheelSurfView.pointerView != null && wheelSurfView.pointerView.animate() != null) {
                wheelSurfView.pointerView.animate().cancel();
            }
            String[] wordList = AppConfig.getWordList();
            if (wordList != null) {
                // Only updated when a word list is available; otherwise the button keeps its
                // previous text.
                txtBtnSpin.setText(getResources().getString(R.string.play_to_get, wordList[11]));
            }
            canPlay = false;
        }
        nextTotalCount = data.getNextTotalCount();
        //有当前总次数时显示当前总次数，否则显示第二天的总次数
        int showTotal = totalTurntables > 0 ? totalTurntables : nextTotalCount;
        txtChall.setText((showTotal - curTurntables) + "/" + showTotal);

        // Stored last, so the dialog and log events below read values from the latest result.
        curTotalCount = totalTurntables;
        curRemainCount = curTurntables;
    }

    @Override
    public void onGetTurnTableConfig(SpinConfigData data) {
        if (data != null) {
            // The controller is created once and wraps wheelSurfView.
            if (spinHelper == null) {
                spinHelper = new SpinController(wheelSurfView);
            }
            // Once set, loading is not reset anywhere, so the wheel is built only from the first
            // config; later configs only re-attach the rotate listener.
            if (!spinHelper.loading) {
                spinHelper.loading = true;
                //设置转盘中的数据源
                List<SpinItem> spinItems = data.getPrizes();
                spinHelper.items = spinItems;
                int size = spinItems.size();
                String[] prizeNames = new String[spinItems.size()];
                int[] textColors = new int[spinItems.size()];
                int[][] bgColors = new int[spinItems.size()][2];
                for (int i = 0; i < spinItems.size(); i++) {
                    SpinItem spinItem = spinItems.get(i);
                    prizeNames[i] = spinItem.getName();
                    // Color.parseColor throws IllegalArgumentException for a malformed color
                    // string, which would stop the build partway.
                    textColors[i] = Color.parseColor(spinItem.getNameColor());
                    bgColors[i][0] = Color.parseColor(spinItem.getBgStartColor());
                    bgColors[i][1] = Color.parseColor(spinItem.getBgEndColor());
                }
                //设置转盘配置项
                WheelSurfView.Config config = new WheelSurfView.Config();
                config.bgColors = bgColors;
                config.prizeNames = prizeNames;
                config.mode = 1;
                config.textColors = textColors;
                config.count = size;
                config.radius = 75;
                config.sections = 6;
                if (spinHelper.wheel != null) {
                    // The config is applied only when the controller holds a wheel.
                    spinHelper.wheel.setConfig(config);
                    spinHelper.wheel.surface.refresh();
                }
                //图片地址附带应用启动时间参数
                CacheEntry cacheEntry = CacheManager.get("guide_time");
                long currentTimeMillis = System.currentTimeMillis();
                // Without a stored start time, the current time is used.
                long appStartTime = cacheEntry
                        .getLong("key_app_start_time", currentTimeMillis);
                if (AppUtils.isCollectionNotEmpty(spinHelper.items)) {
                    for (SpinItem item : spinHelper.items) {
                        String icon = item.getIcon();
                        // Adds "?id=<item id>&s=<start time>" unless the icon already has "?id=",
                        // e.g. "a.png" with id 7 becomes "a.png?id=7&s=<start time>"; empty icons
                        // stay empty.
                        if (AppUtils.isNotEmpty(icon) && !icon.contains("?id=")) {
                            icon = KeyBuilder.concat(icon, "?id=").append(item.getId()).append("&s=")
                                    .append(appStartTime).toString();
                        }
                        item.setIcon(icon);
                    }
                    // Icons, wheel background and pointer are loaded only when the prize list is
                    // non-empty; each loader hands its bitmap back to spinHelper.
                    new SpinImageLoader().load(spinHelper.items, icons -> spinHelper.applyItems(icons));
                    String wheelImage = data.getWheelImage();
                    String wheelUrl = AppUtils.isNotEmpty(wheelImage) && !wheelImage.contains("?s=")
                            ? wheelImage + "?s=" + appStartTime : wheelImage;
                    ImageLoader.getInstance().loadImage(wheelUrl, new SpinBgLoader(spinHelper));
                    String pointerImage = data.getPointerImage();
                    String pointerUrl = AppUtils.isNotEmpty(pointerImage) && !pointerImage.contains("?s=")
                            ? pointerImage + "?s=" + appStartTime : pointerImage;
                    ImageLoader.getInstance().loadImage(pointerUrl, new PointerImgLoader(spinHelper));
                }

            }
            // Set on every non-null config result, so repeated configs rebind the same listener.
            wheelSurfView.setRotateListener(this);
        }
    }


    @Override
    public void rotateBefore(ImageView imageView) {
        // Like onClickSpin, but with no integral-wall fallback: when canPlay is false, only the
        // toast is shown.
        if (!FastClickGuard.isFastClick() && !isRotating && canPlay) {
            countGetClick();
            checkGetRewd();
        } else {
            ToastUtils.showShortToast(getString(R.string.moment));
        }
    }

    @Override
    public void rotateEnd(int position, final String des) {
        //发送领取反馈
        mPresenter.configApi.postWithParams(ApiUrls.getBaseUrl() + "/turntable/take", null, new PfRewardCallback(mPresenter));
        isRotating = false;
    }

    @Override
    public void rotating(ValueAnimator valueAnimator) {
        // Set on each rotation update, so the flag stays true for the whole spin.
        isRotating = true;
    }

    private void initBanner() {
        if (getContext() == null) return;
        if (bannerAdView == null) {
            bannerAdView = new BannerAdView(getContext());
            // The loading background is fully transparent and shows the grey logo.
            bannerAdView.setLoadingBackgroundColor(Color.parseColor("#00ffffff"));
            bannerAdView.setLoadingRes(R.drawable.ic_logo_grey);
            flAdContainer.addView(bannerAdView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // A banner load is requested on each call, reusing the existing view.
        bannerAdView.loadBanner(getActivity(), "AD_POSITION_COMMON_BANNER");
    }

    @OnClick
    public void onClickRemindNext() {
        AnalyticsLogger.logEvent(30009, null);
        // Posts the next game time in milliseconds wrapped in an IdHolder for any subscriber to
        // handle.
        EventBus.getDefault().post(new IdHolder(nextRemindTime));
    }
}
