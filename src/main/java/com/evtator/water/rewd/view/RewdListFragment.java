/*
 * Shows the reward-task screen: a task list fed by the presenter, a coin and amount balance label
 * that animates upward when the stored account grows, a banner ad and header icons driven by
 * config. initView wires everything and asks the presenter for tasks, which arrive in
 * onGetTaskList; pull-to-refresh, BannerModel events and adapter countdowns all reload the list
 * the same way. A task click is logged, then routed by finish status and type to a reward fetch, a
 * progress report or a launcher for web pages, offer walls or rewarded video. Timed web tasks
 * record a start time on click and are settled in onResume, while isConsAnimating keeps account
 * refresh events from starting a second balance animation.
 */
package com.evtator.water.rewd.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evtator.common.api.model.UserInfoDetail;
import com.evtator.common.api.model.model.TaskPfData;
import com.evtator.common.api.model.model.TasksItem;
import com.evtator.common.base.view.fragment.BaseDialogFragment;
import com.evtator.common.base.view.fragment.BaseFragment;
import com.evtator.water.wd.view.WDTipActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.util.AppConfig;
import app.util.AnalyticsLogger;
import app.util.SoundPlayer;
import ad.util.StringUtils;
import app.util.UserSession;
import app.update.AppUtils;
import app.util.cache.CacheEntry;
import app.util.cache.CacheManager;
import ads.banner.BannerAdView;
import app.home.model.BannerModel;
import app.home.model.PopupModel;
import app.home.model.RewardModel;
import app.callback.DialogCallback;
import app.task.reward.TaskPresenter;
import app.task.reward.NoopShortcutCallback;
import app.task.reward.RewardCallback;
import app.task.reward.TaskListCallback;
import app.task.contract.TaskView;
import app.task.TaskApi;
import ads.bridge.AdGemOfferWall;
import ads.launcher.AdLauncher;
import ads.launcher.AdActionListener;
import ads.core.AdManager;
import game.turntable.tasks.TaskManager;
import app.net.api.config.ApiUrls;
import app.startup.LocaleHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class RewdListFragment extends BaseFragment<TaskView, TaskPresenter> implements TaskView,
        RewdListAdapter.OnTaskClickListener, RewdListAdapter.OnCountDownListener {

    /**
     * Set at the end of startCosAnim and cleared only when the amount counter in startConAddAnim
     * ends; while true, account refresh events leave the label alone so a second animation is not
     * started over a running one.
     */
    public boolean isConsAnimating;
    @BindView(R.id.dish_swipe_refresh)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.list_rewd)
    public RecyclerView listRewd;
    @BindView(R.id.txt_cons)
    public TextView txtCons;
    @BindView(R.id.img_cos)
    public SimpleDraweeView img_cos;
    @BindView(R.id.txt_con_anim)
    public TextView txtConAnim;
    @BindView(R.id.fl_ad_container)
    public FrameLayout flAdContainer;
    @BindView(R.id.img_right_icon)
    public SimpleDraweeView imgRightIcon;
    @BindView(R.id.txt_free_cons)
    public TextView txtFreeCons;
    @BindView(R.id.title_bar)
    public View titleBar;
    @BindView(R.id.ivBack)
    public ImageView imgBack;
    @BindView(R.id.tvTitle)
    public TextView txtTitle;

    public RewdListAdapter listAdapter;
    public BannerAdView bannerAdView;
    /**
     * The web task whose elapsed time is being measured: set by startTimeMission on click,
     * consumed and cleared by checkTimeTask in onResume, and cleared in onDestroy.
     */
    public TasksItem timeTasksItem;

    @Override
    public TaskPresenter createPresenter() {
        return new TaskPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_rewd_list;
    }

    @Override
    public void initView() {
        super.initView();
        // EventBus throws if the same subscriber is registered twice, so the check keeps a
        // repeated initView from failing; onDestroy undoes the registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The coin icon is fetched per language, with the language code placed directly in front
        // of the file name under the icon/ path.
        AppUtils.loadImageUri(ApiUrls.getBaseUrl() + "icon/" + LocaleHelper.getLanguageCode() + "ic_home_cons.png", img_cos);
        imgBack.setVisibility(View.INVISIBLE);
        txtTitle.setText(getString(R.string.rwd_free_coins));

        // Builds the "Free Coins" header with both initial letters in the highlight colour and all
        // four pieces bold; each setBold or setForegroundColor applies to the piece appended just
        // before it, and create() writes the result into txtFreeCons.
        SpanUtils spanUtils = SpanUtils.with(txtFreeCons);
        spanUtils.append("F");
        spanUtils.setBold();
        spanUtils.setForegroundColor(getResources().getColor(R.color.color_FFD836));
        spanUtils.append("ree ");
        spanUtils.setBold();
        spanUtils.append("C");
        spanUtils.setBold();
        spanUtils.setForegroundColor(getResources().getColor(R.color.color_FFD836));
        spanUtils.append("oins");
        spanUtils.setBold();
        spanUtils.create();

        refreshLayout.setOnRefreshListener(refreshLayout -> onPullToRefresh());
        // Returning false from canScrollVertically stops the RecyclerView from scrolling
        // vertically by itself.
        listRewd.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        listAdapter = new RewdListAdapter();
        listRewd.setAdapter(listAdapter);
        // The result arrives later in onGetTaskList, which replaces the adapter's data.
        mPresenter.loadTasks();
        listAdapter.setClickListener(this);
        listAdapter.setCountDownListener(this);
        initBannerAd();
        setTypeFace();
        initRightIcon();
        // Uses the same config key as the right icon; the header text is shown only when that
        // entry has both a summary and an image.
        initTopIconTxt(txtFreeCons, "DICT_TAB_THREE_RIGHT_ONE_ICON");

        // In work mode this hides the right icon and the free-coins header whatever visibility the
        // calls above or the layout left them with.
        setRoundModeUi();

        // On first display the label is empty, so getCurPf falls back to the stored account pf,
        // the values are equal and the label is written directly without animation.
        setAmtWithAnim();
    }

    /**
     * Creates the banner view once and reuses it, while every call requests a fresh banner for the
     * common banner position; the transparent loading background lets the container show through
     * while it loads.
     */
    private void initBannerAd() {
        if (getContext() == null) {
            return;
        }

        if (null == bannerAdView) {
            bannerAdView = new BannerAdView(getContext());
            bannerAdView.setLoadingBackgroundColor(Color.parseColor("#00ffffff"));
            bannerAdView.setLoadingRes(R.mipmap.loading);
            flAdContainer.addView(bannerAdView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        bannerAdView.loadBanner(getActivity(), "AD_POSITION_COMMON_BANNER");
    }

    private void setTypeFace() {
        if (getContext() == null) {
            return;
        }

        // The font is loaded from the app assets on each call and applied only to the balance
        // label.
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "ImpactFont.ttf");
        txtCons.setTypeface(typeface);
    }

    /**
     * In work mode returns without touching the icon. Otherwise the width comes from config in dp
     * and the height is width times scale, e.g. width "40" and scale "1.5" give 40 by 60 dp; a
     * width of 0 or less, or a height that works out to 0 or less, falls back to 48 dp for that
     * side. Type and href are read again at click time, so later config changes are used.
     */
    private void initRightIcon() {
        if (AppConfig.isWorkModeOn()) {
            return;
        }

        String image = AppConfig.getConfigValue("DICT_TAB_THREE_RIGHT_ONE_ICON", "image");

        if (StringUtils.isNotEmpty(image)) {
            String width = AppConfig.getConfigValue("DICT_TAB_THREE_RIGHT_ONE_ICON", "width");
            String scale = AppConfig.getConfigValue("DICT_TAB_THREE_RIGHT_ONE_ICON", "scale");
            int iconWidth = AppUtils.toIntSafe(width);
            int iconHeight = (int) (AppUtils.toFloatSafe(scale) * iconWidth);

            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) imgRightIcon.getLayoutParams();
            layoutParams.width = AppUtils.dpToPx(iconWidth <= 0 ? 48 : iconWidth);
            layoutParams.height = AppUtils.dpToPx(iconHeight <= 0 ? 48 : iconHeight);
            imgRightIcon.setLayoutParams(layoutParams);
            AppUtils.loadImageUri(image, imgRightIcon);
            imgRightIcon.setOnClickListener((view -> {
                String type = AppConfig.getConfigValue("DICT_TAB_THREE_RIGHT_ONE_ICON", "type");
                String href = AppConfig.getConfigValue("DICT_TAB_THREE_RIGHT_ONE_ICON", "href");
                AppUtils.handleMenuAction(getContext(), AppUtils.toIntSafe(type), href);
                AnalyticsLogger.logEvent(40005, null);
            }));
        } else {
            imgRightIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Shows textView only when summary and image are both non-empty and otherwise leaves its
     * visibility unchanged; in work mode it does nothing.
     */
    private void initTopIconTxt(TextView textView, String key) {

        if (AppConfig.isWorkModeOn()) {
            return;
        }

        String summary = AppConfig.getConfigValue(key, "summary");
        String image = AppConfig.getConfigValue(key, "image");

        if (StringUtils.isNotEmpty(summary) && StringUtils.isNotEmpty(image)) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(Html.fromHtml(getShowStr(summary)));
        }
    }

    /**
     * Turns the config's broadcast-content tags into font tags so Html.fromHtml colours the
     * enclosed text, e.g. "Win <broadcast-content>5</broadcast-content>" becomes "Win <font
     * color='#ffec00'>5</font>"; an empty summary gives "".
     */
    private String getShowStr(String summary) {
        if (StringUtils.isEmpty(summary)) {
            return "";
        }
        summary = summary.replace("<broadcast-content>", "<font color='#ffec00'>");
        summary = summary.replace("</broadcast-content>", "</font>");
        return summary;
    }

    @OnClick({R.id.img_cos, R.id.txt_cons})
    public void onClickCons() {
        AppUtils.startActivityNewTask(getContext(), WDTipActivity.class);
        AnalyticsLogger.logEvent(10013, null);
    }

    /**
     * Reloads this list and the TaskManager tasks and posts a PopupModel. The spinner stops after
     * a fixed 500 ms, not when the loads finish, and the null check covers the view being unbound
     * before the delay runs.
     */
    private void onPullToRefresh() {
        mPresenter.loadTasks();
        TaskManager.getInstance().loadTasks();
        EventBus.getDefault().post(new PopupModel());
        refreshLayout.postDelayed(() -> {
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
            }
        }, 500);
    }

    @Override
    public void onGetTaskList(List<TasksItem> data) {
        listAdapter.setData(data);
    }

    /**
     * Every click is logged first. Outside work mode an unfinished task (status 0) requests its
     * group reward and stops there; in work mode it falls through and is opened. Status -1 or 2 is
     * reported before opening, and any other status is only opened.
     */
    @Override
    public void onClickTask(TasksItem tasksItem) {

        countClickTask(tasksItem);

        int finishStatus = tasksItem.getFinishStatus();

        if (finishStatus == 0 && !AppConfig.isWorkModeOn()) {
            if (!AppConfig.isWorkModeOn()) {
                new TaskApi().fetchGroupPf(tasksItem.getGroupCode(), tasksItem.getId(), new RewardCallback(mPresenter));
            }
            return;
        }

        if ((finishStatus == -1 || finishStatus == 2) &&
                !AppConfig.isWorkModeOn()) {
            reportH5Task(tasksItem);
        }

        handleTaskClick(getActivity(), tasksItem);
    }

    /**
     * Logs one analytics event, carrying the task id, for each of types 0 to 3; other types are
     * not logged.
     */
    private void countClickTask(TasksItem tasksItem) {
        Bundle bundle = new Bundle();
        bundle.putString("id", String.valueOf(tasksItem.getId()));

        switch (tasksItem.getType()) {
            case 0:
                AnalyticsLogger.logEvent(40004, bundle);
                break;
            case 1:
                AnalyticsLogger.logEvent(40001, bundle);
                break;
            case 2:
                AnalyticsLogger.logEvent(40002, bundle);
                break;
            case 3:
                AnalyticsLogger.logEvent(40003, bundle);
                break;
        }
    }

    /**
     * Only type 0 tasks report. A count task is counted at once and a timed task starts its timer;
     * one task can be both.
     */
    private void reportH5Task(TasksItem tasksItem) {
        if (tasksItem.getType() == 0) {
            if (tasksItem.isCountTask()) {
                new TaskApi().countTaskGroup(tasksItem.getGroupCode(), tasksItem.getId(), new TaskListCallback(mPresenter));
            }

            if (tasksItem.isCountTimeTask()) {
                startTimeMission(tasksItem);
            }
        }
    }

    /**
     * Replaces any earlier timed task, so only the most recently clicked one is measured; the
     * start time is written on the item itself.
     */
    private void startTimeMission(TasksItem tasksItem) {
        timeTasksItem = null;
        if (tasksItem != null) {
            timeTasksItem = tasksItem;
            timeTasksItem.setStartTime(System.currentTimeMillis());
        }
    }

    /**
     * Whole seconds since the click are added to the per-task total kept in the default cache, and
     * a stay of one second or less adds nothing. E.g. 45 s away with 100 s stored gives 145; if
     * conditionTime is 120 the completion is reported and 120 is stored, capping the total. The
     * item is then cleared so a second resume does not count it again.
     */
    private void checkTimeTask() {

        if (timeTasksItem != null && timeTasksItem.getType() == 0) {
            long duration = System.currentTimeMillis() - timeTasksItem.getStartTime();
            int cur = 0;

            if (duration > 1000) {
                cur = (int) duration / 1000;
            }

            CacheEntry cacheEntry = CacheManager.getDefault();
            String key = timeTasksItem.getTimeTaskKey();
            int total = cacheEntry.getInt(key, 0);
            total += cur;

            if (total >= timeTasksItem.getConditionTime()) {
                new TaskApi().countTaskGroup(timeTasksItem.getGroupCode(), timeTasksItem.getId(), new TaskListCallback(mPresenter));
                total = timeTasksItem.getConditionTime();
            }

            cacheEntry = CacheManager.getDefault();
            key = timeTasksItem.getTimeTaskKey();
            cacheEntry.putInt(key, total);

            timeTasksItem = null;
        }
    }

    /**
     * Type 0 opens the web page, 1 the integral wall, 2 an ad at the FY integral wall position, 3
     * a rewarded video and 4 the offer wall; other types and a null item do nothing.
     */
    private void handleTaskClick(Context context, TasksItem tasksItem) {
        if (tasksItem == null) {
            return;
        }

        switch (tasksItem.getType()) {
            case 0:
                AppUtils.openWebPage(tasksItem.getHref(), tasksItem);
                break;
            case 1:
                AppUtils.showIntegralWall(context, tasksItem);
                break;
            case 2:
                AdManager.getInstance().showAd(5, "AD_POSITION_FY_INTEGRAL_WALL", null,
                        new NoopShortcutCallback());
                break;
            case 3:
                playVideo();
                break;
            case 4:
                AdGemOfferWall.showOfferWall(getContext());
                break;
            default:
                break;
        }
    }

    /**
     * Only ad status 1 claims the reward through TaskManager. A returned result shows the reward
     * dialog with its pf, a null result the localized warning, and any other ad status the generic
     * warning.
     */
    private void playVideo() {
        AdLauncher.getInstance().showAd(1, "AD_POSITION_COMMON_RWDVIDEO", new AdActionListener() {
            @Override
            public void onAdAction(int status) {
                if (status == 1) {
                    TaskManager.getInstance().claimTaskReward(result -> {
                        if (null != result) {
                            showRewd(result.getPf());
                        } else {
                            showLocalizedError();
                        }
                    });
                } else {
                    showError();
                }
            }
        });
    }

    /**
     * Like showError, the dialog dismisses itself on any result and nothing happens on dismiss.
     */
    private void showLocalizedError() {
        AppUtils.showLocalizedWarningDialog(getActivity(), getFragmentManager(), new DialogCallback() {
            @Override
            public void onDialogResult(BaseDialogFragment baseDialogFragment, int requestCode, Object bundle) {
                baseDialogFragment.dismiss();
            }

            @Override
            public void onDismiss() {

            }
        });
    }

    private void showError() {
        AppUtils.showWarningDialog(getActivity(), getFragmentManager(), new DialogCallback() {
            @Override
            public void onDialogResult(BaseDialogFragment baseDialogFragment, int requestCode, Object bundle) {
                baseDialogFragment.dismiss();
            }

            @Override
            public void onDismiss() {

            }
        });
    }

    /**
     * A reward delivered through the presenter is shown with the same dialog and sound as a video
     * reward.
     */
    @Override
    public void onGetRewdCallback(TaskPfData result) {
        showRewd(result.getPf());
    }

    /**
     * The sound plays right after the dialog is requested.
     */
    private void showRewd(int pf) {
        AppUtils.showGetRewardDialog(getFragmentManager(), pf);
        SoundPlayer.getInstance().playPushSound();
    }

    /**
     * A finished countdown reloads the whole list; the call is skipped when there is no presenter.
     */
    @Override
    public void onCountDownFinish(TasksItem tasksItem) {
        if (null != mPresenter) {
            mPresenter.loadTasks();
        }
    }

    /**
     * Any BannerModel event reloads tasks on the main thread; the event's contents are not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTaskRefresh(BannerModel event) {
        mPresenter.loadTasks();
    }

    /**
     * 账户信息刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAccountRefresh(RewardModel event) {
        // Skipped while a balance animation runs, and the skipped refresh is not retried, so its
        // new value appears only on a later event or reload.
        if (!isConsAnimating) {
            setAmtWithAnim();
        }
    }

    /**
     * Compares the stored account pf with the number shown. A larger stored value animates the
     * difference, e.g. label 120 and account 150 floats "+30" and then counts from 120 to 150; an
     * equal or smaller value is written straight as pf, coin unit and formatted amount.
     */
    private void setAmtWithAnim() {

        UserInfoDetail detail = UserSession.getUserInfoDetail();

        if (detail != null && txtCons != null && detail.account != null) {

            int pf = detail.account.pf;
            double amt = detail.account.amt;
            int curPf = getCurPf();
            if (pf > curPf) {
                startCosAnim(pf - curPf, amt - getCurAmt());
            } else {
                txtCons.setText(pf + getResources().getString(R.string.unit_coin) + AppUtils.formatDecimal(amt));
            }
        }
    }

    /**
     * Parses the coin count as the text before the first '≈' in the label; an empty label falls
     * back to the stored account pf, and to 0 when there is no account.
     */
    private int getCurPf() {
        String amtStr = txtCons.getText().toString();
        if (StringUtils.isNotEmpty(amtStr)) {
            int approxIndex = amtStr.indexOf("≈");
            String tempStr = amtStr.substring(0, approxIndex);
            return AppUtils.toIntSafe(tempStr.trim());

        } else {
            UserInfoDetail detail = UserSession.getUserInfoDetail();
            if (detail != null && txtCons != null && detail.account != null) {
                return detail.account.pf;
            }
        }
        return 0;
    }

    /**
     * Parses the amount as the text starting one character past where the usd string begins in the
     * label; an empty label falls back to the stored amount, and 0 is returned without a context
     * or account.
     */
    private double getCurAmt() {
        if (getContext() == null) {
            return 0.0f;
        }

        String amtStr = txtCons.getText().toString();
        if (StringUtils.isNotEmpty(amtStr)) {
            int usdIndex = amtStr.indexOf(getContext().getString(R.string.usd));
            String tempStr = amtStr.substring(usdIndex + 1);
            return AppUtils.toDoubleSafe(tempStr);
        } else {
            UserInfoDetail detail = UserSession.getUserInfoDetail();
            if (detail != null && txtCons != null && detail.account != null) {
                return detail.account.amt;
            }
        }
        return 0f;
    }

    /**
     * The 300 ms fade-in runs first; its end starts the 500 ms slide up from 30 dp, and the
     * slide's end hides the floating text and starts the counters. The flag is set here, so
     * refresh events during the whole sequence are ignored.
     */
    private void startCosAnim(int addPf, double addAmt) {
        // cos动用动画，数字出现 -> 数字逐增加
        txtConAnim.setText("+" + addPf);
        txtConAnim.setVisibility(View.VISIBLE);
        txtConAnim.setTranslationY(AppUtils.dpToPx(30));

        ObjectAnimator anim = ObjectAnimator.ofFloat(txtConAnim, "translationY", AppUtils.dpToPx(30), 0);
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(txtConAnim, "alpha", 0f, 1f);

        anim.setDuration(500);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (txtConAnim != null) {
                    txtConAnim.setVisibility(View.GONE);
                    startConAddAnim(addPf, addAmt);
                }
            }
        });
        alphaAnim.setDuration(300);
        alphaAnim.setInterpolator(new LinearInterpolator());
        alphaAnim.start();
        alphaAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                anim.start();
            }
        });

        isConsAnimating = true;
    }

    /**
     * Both counters run at the same time for 1 s from values parsed out of the label at the start.
     * Each update rewrites the whole label: the coin counter reads the amount back through
     * getCurAmt and the amount counter reads the coins through getCurPf, so each keeps the other's
     * latest value. Only the amount counter's end clears isConsAnimating.
     */
    private void startConAddAnim(int addPf, double addAmt) {
        if (txtCons == null) {
            return;
        }

        String amtStr = txtCons.getText().toString();
        int approxIndex = amtStr.indexOf("≈");
        String tempStr = amtStr.substring(0, approxIndex);
        int preCount = AppUtils.toIntSafe(tempStr.trim());

        ValueAnimator animator = ValueAnimator.ofInt(0, addPf);
        animator.setDuration(1000);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(valueAnimator -> {
            if (txtCons == null) {
                return;
            }
            int curCount = ((int) valueAnimator.getAnimatedValue()) + preCount;
            txtCons.setText(curCount + getResources().getString(R.string.unit_coin)
                    + AppUtils.formatDecimal(getCurAmt()));
        });
        animator.start();

        int usdIndex = amtStr.indexOf(getActivity().getString(R.string.usd));
        tempStr = amtStr.substring(usdIndex + 1);
        double preAmt = AppUtils.toDoubleSafe(tempStr);
        ValueAnimator amtAnim = ValueAnimator.ofFloat(0, (float) addAmt);
        amtAnim.setDuration(1000);
        amtAnim.setInterpolator(new LinearInterpolator());
        amtAnim.addUpdateListener(valueAnimator -> {
            if (txtCons == null) {
                return;
            }
            double curAmt = (Float) (valueAnimator.getAnimatedValue()) + preAmt;
            txtCons.setText(getCurPf() + getResources().getString(R.string.unit_coin)
                    + AppUtils.formatDecimal(curAmt));
        });
        amtAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                isConsAnimating = false;
            }
        });
        amtAnim.start();
    }

    /**
     * Work mode hides the balance, coin icon, right icon and free-coins header, shows the title
     * bar and removes the list's top margin; otherwise it shows the balance, hides the title bar
     * and sets a 15 dp top margin.
     */
    private void setRoundModeUi() {
        if (AppConfig.isWorkModeOn()) {
            txtCons.setVisibility(View.GONE);
            img_cos.setVisibility(View.GONE);

            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) listRewd.getLayoutParams();
            layoutParams.topMargin = 0;
            listRewd.setLayoutParams(layoutParams);

            imgRightIcon.setVisibility(View.GONE);
            titleBar.setVisibility(View.VISIBLE);
            txtFreeCons.setVisibility(View.GONE);
        } else {
            txtCons.setVisibility(View.VISIBLE);
            img_cos.setVisibility(View.VISIBLE);

            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) listRewd.getLayoutParams();
            layoutParams.topMargin = AppUtils.dpToPx(15);
            listRewd.setLayoutParams(layoutParams);

            titleBar.setVisibility(View.GONE);
        }
    }

    /**
     * Drops a pending timed task so it is not counted, unregisters from EventBus and destroys the
     * banner's ad view before the base teardown.
     */
    @Override
    public void onDestroy() {
        timeTasksItem = null;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (bannerAdView != null && bannerAdView.adView != null) {
            bannerAdView.adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Coming back to this screen, e.g. after a web task, settles any timed task that was started.
     */
    @Override
    public void onResume() {
        super.onResume();
        checkTimeTask();
    }
}
