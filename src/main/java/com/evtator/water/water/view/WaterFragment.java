/*
 * Shows the daily water-intake screen: a wave-filled progress image, today's drink records, a
 * balance line, configurable top icons, a floating image, broadcast messages and a banner ad.
 * initView registers the fragment with EventBus and with the shared PushManager callback list, and
 * sizes the wave. It then asks AccountApi and the presenter for member info, drink records and
 * water config. The results come back through the WaterDataListener methods, which fill the views.
 * Adding water goes through a one-minute throttle stored in WaterPrefs, a choice dialog and,
 * outside work mode, possibly an interstitial ad before the presenter records it. The balance text
 * in txtCons is both display and state, because getCurPf and getCurAmt parse it back to drive the
 * count-up animation.
 */
package com.evtator.water.water.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evtator.common.api.model.MemberAccount;
import com.evtator.common.api.model.UserInfoDetail;
import com.evtator.common.api.model.model.TasksItem;
import com.evtator.common.base.view.fragment.BaseDialogFragment;
import com.evtator.common.base.view.fragment.BaseFragment;
import com.evtator.common.net.response.BaseResponse;
import com.evtator.common.widget.FloatingImageView;
import com.evtator.common.widget.stereo.MainNotifyView;
import com.evtator.water.R;
import com.evtator.water.water.model.WaterBean;
import com.evtator.water.water.model.WaterConfigData;
import com.evtator.water.water.model.WaterPfData;
import com.evtator.water.water.model.WaterRecord;
import com.evtator.water.wd.view.WDTipActivity;
import com.evtator.water.web.view.WebViewActivity;

import ads.banner.BannerAdView;
import ads.launcher.AdLauncher;
import app.base.api.HttpApi;
import app.event.PlaceholderEvent;
import app.http.callback.JsonResponseCallback;
import app.net.useragent.UserAgent;
import app.net.request.MethodRequest;
import app.net.request.RequestCall;
import app.util.AnalyticsLogger;
import app.util.AppConfig;
import app.update.AppUtils;
import app.util.FastClickGuard;
import app.util.SoundPlayer;
import app.util.ToastUtils;
import app.util.UserSession;
import app.util.cache.CacheManager;
import app.core.common.widget.wave.WaveDrawable;
import account.api.AccountApi;
import app.water.presenter.BroadcastCallback;
import app.water.presenter.BaseCallback;
import app.water.presenter.UserInfoCallback;
import app.water.presenter.WaterConfigCallback;
import app.water.presenter.WaterPrefs;
import app.water.presenter.WaterPresenter;
import water.listener.WaterDataListener;
import water.listener.WaterTakeListener;
import app.home.model.PopupModel;
import app.home.model.RewardModel;
import app.startup.LocaleHelper;
import app.net.api.config.ApiUrls;
import app.push.sdk.core.PushManager;
import device.net.util.NetworkUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.zip.DeflaterOutputStream;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The fragment is its own presenter view (WaterDataListener), the delete listener of the drink
 * list, and the click listener for act_left, act_right and act_fitness.
 */
public class WaterFragment extends BaseFragment<WaterDataListener, WaterPresenter> implements WaterDataListener,
        DrinkListAdapter.OnDeleteListener, View.OnClickListener  {

    @BindView(R.id.img_drink_progress)
    public ImageView imgDrinkProgress;

    @BindView(R.id.img_water_cons)
    public TextView imgWaterCons;

    @BindView(R.id.txt_water_complete)
    public TextView txtWaterComplete;

    @BindView(R.id.txt_water_target)
    public TextView txtWaterTarget;

    @BindView(R.id.txt_days)
    public TextView txtDays;

    @BindView(R.id.img_water_cons_gld)
    public SimpleDraweeView imgWaterConsGld;

    @BindView(R.id.txt_rewd_tips)
    public TextView txtRewdTips;

    @BindView(R.id.img_cons)
    public SimpleDraweeView imgCons;

    @BindView(R.id.txt_cons)
    public TextView txtCons;

    @BindView(R.id.list_water)
    public RecyclerView listWater;

    @BindView(R.id.act_left)
    public LinearLayout actLeft;

    @BindView(R.id.act_right)
    public LinearLayout actRight;

    @BindView(R.id.rewdView)
    public SimpleDraweeView rewdView;

    @BindView(R.id.txt_more_rewd)
    public TextView txtMoreRewd;

    @BindView(R.id.spinView)
    public SimpleDraweeView spinView;

    @BindView(R.id.txt_free_cons)
    public TextView txtFreeCons;

    @BindView(R.id.img_use_day)
    public ConstraintLayout imgUseDay;

    @BindView(R.id.act_fitness)
    public LinearLayout actFitness;

    @BindView(R.id.topContentView)
    public View topContentView;

    @BindView(R.id.ll_water_cons)
    public LinearLayout llWaterCons;

    @BindView(R.id.txt_con_anim)
    public TextView txtConAnim;

    @BindView(R.id.fl_adContainer)
    public FrameLayout flAdContainer;

    @BindView(R.id.floatingImageView)
    public FloatingImageView floatingImageView;

    @BindView(R.id.main_notify_view)
    public MainNotifyView mainNotifyView;

    @BindView(R.id.scrollView)
    public NestedScrollView scrollView;

    /**
     * Created in initView; supplies the daily target and the storage key for the add-water
     * throttle.
     */
    public WaterPrefs waterHelper;
    /**
     * Drawn inside imgDrinkProgress; its level from 0 to 10000 shows today's share of the target.
     */
    public WaveDrawable waveDrawable;
    public DrinkListAdapter drinkListAdapter;

    public BannerAdView bannerAdView;
    /**
     * Set when startCosAnim begins and cleared only when the amount animator in startConAddAnim
     * ends; while it is true, RewardModel events skip setAmtWithAnim so two count-ups never write
     * txtCons at once.
     */
    public boolean isConsAnimating;

    /**
     * Last touch point seen by the scroll view listener; it is updated on DOWN and after every
     * MOVE, so each MOVE is compared with the previous event rather than with the start of the
     * gesture.
     */
    public float downX = 0;
    public float downY = 0;

    @Override
    public WaterPresenter createPresenter() {
        return new WaterPresenter();
    }

    /**
     * initView adds this to PushManager's shared callback list and onDestroy removes it. The two-
     * and three-argument onShow variants log event 40007 with the ball text as id; the
     * four-argument variant does nothing.
     */
    public PushManager.Callback mCallback = new PushManager.Callback() {
        @Override
        public void onShow(boolean randBtn, String ballText) {
            Bundle bundle = new Bundle();
            bundle.putString("id", ballText);
            AnalyticsLogger.logEvent(40007, bundle);
        }

        @Override
        public void onShow(String ballText, String imageUrl, String link) {
            Bundle bundle = new Bundle();
            bundle.putString("id", ballText);
            AnalyticsLogger.logEvent(40007, bundle);
        }

        @Override
        public void onShow(boolean randBtn, String ballText, String imageUrl, String link) {

        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_water;
    }

    @Override
    public void initView() {
        super.initView();
        // The guard keeps a repeated initView from registering twice, which EventBus rejects with
        // an exception.
        if (!EventBus.getDefault().isRegistered(WaterFragment.this)) {
            EventBus.getDefault().register(WaterFragment.this);
        }
        PushManager pushManager = PushManager.Holder.INSTANCE;
        // The callbacks list on the shared PushManager instance stays null until the first
        // subscriber creates it.
        if (pushManager.callbacks == null) {
            pushManager.callbacks = new ArrayList<>();
        }
        pushManager.callbacks.add(mCallback);
        waterHelper = new WaterPrefs();
        waveDrawable = new WaveDrawable(getContext(), R.drawable.img_w_layer);
        imgDrinkProgress.setImageDrawable(waveDrawable);

        // Wave length is twice the drawable width, clamped to 8..600: width 250 gives 500, width
        // 400 gives 600, and width 2 gives 8. The mask is rebuilt and redrawn only when the value
        // actually changes.
        int waveLength = Math.max(8, Math.min(waveDrawable.width * 2, 600));
        if (waveLength != waveDrawable.waveLength) {
            waveDrawable.waveLength = waveLength;
            waveDrawable.updateMask(waveDrawable.width, waveLength, waveDrawable.waveHeight);
            waveDrawable.invalidateSelf();
        }
        // Half the drawable height is clamped to 1..10 and then doubled, so the wave height is
        // always even, from 2 to 20: height 14 gives 7*2=14, and height 60 gives 20.
        int waveHeight = Math.max(1, Math.min(10, waveDrawable.height / 2)) * 2;
        if (waveDrawable.waveHeight != waveHeight) {
            waveDrawable.waveHeight = waveHeight;
            waveDrawable.updateMask(waveDrawable.width, waveDrawable.waveLength, waveHeight);
            waveDrawable.invalidateSelf();
        }
        // The step is capped at 5; for a drawable narrower than 10 it is half the width, using
        // integer division.
        waveDrawable.waveStep = Math.min(5, waveDrawable.width / 2);

        int sDay = 1;
        // number of recorded app start days
        try {
            // sDay keeps its default of 1 when the stored value is empty, the parsed array is
            // empty, or parsing throws; a stored array of three dates shows 3.
            String startDate = CacheManager.forKey("guide_time")
                    .getString("app_start_date", "");
            if (AppUtils.isNotEmpty(startDate)) {
                List<String> sDates = JSON.parseArray(startDate, String.class);
                if (AppUtils.isCollectionNotEmpty(sDates)) {
                    sDay = sDates.size();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The text is the count, a space, then the str_day string.
        txtDays.setText(new StringBuilder().append(sDay).append(" ").append(getString(R.string.str_day)).toString());
        setTypeFace();

        // These loads are asynchronous and report back later through the presenter into the
        // WaterDataListener methods, so the bound views are already in place when the results
        // arrive.
        new AccountApi().fetchMemberInfo(new UserInfoCallback(this.mPresenter));
        this.mPresenter.loadDrinkRecords();
        requestAboutRoundModel();
        initBannerAd();
        setUserAmt();
        // The adapter is created last; onGetTodayDrinkList ignores records while drinkListAdapter
        // is still null.
        initWaterList();
    }

    /**
     * Always reloads the water config. Only outside work mode does it also request /xt/broadcast
     * with type=1, whose reply reaches onGetBroadCastList through BroadcastCallback. It then lays
     * out the views that depend on the mode.
     */
    public void requestAboutRoundModel() {
        this.mPresenter.loadWaterConfig();
        WaterPresenter presenter = this.mPresenter;
        if (!AppConfig.isWorkModeOn()) {
            HttpApi api = new AccountApi();
            BroadcastCallback broadcastCallback = new BroadcastCallback(presenter);
            HashMap params = new HashMap<>();
            params.put("type", String.valueOf(1));
            api.getWithParams(ApiUrls.getBaseUrl() + "/xt/broadcast", params, broadcastCallback);
        }
        setRoundModeUi();
    }

    private void initBannerAd() {
        // Without a context, for example when called while detached, nothing is created or loaded.
        if (getContext() == null) {
            return;
        }

        // The banner view is created and added to flAdContainer only once. Later calls from
        // setUserVisibleHint reuse it and just reload the common banner position.
        if (bannerAdView == null) {
            bannerAdView = new BannerAdView(getContext());
            // The #00ffffff colour has alpha 0, so the loading background is transparent.
            bannerAdView.setLoadingBackgroundColor(Color.parseColor("#00ffffff"));
            bannerAdView.setLoadingRes(R.drawable.shape_banner_loading);
            flAdContainer.addView(bannerAdView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT));
        }

        bannerAdView.loadBanner(getActivity(), "AD_POSITION_COMMON_BANNER");
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initFloating() {
        if (AppConfig.isWorkModeOn()) {
            return;
        }
        String image = AppConfig.getConfigValue("DICT_HOME_FLOAT_RESOURCE", "image");
        if (AppUtils.isEmptyOrNull(image)) {
            return;
        }
        String scale = AppConfig.getConfigValue("DICT_HOME_FLOAT_RESOURCE", "scale");
        String width = AppConfig.getConfigValue("DICT_HOME_FLOAT_RESOURCE", "width");

        float heightScale = AppUtils.toFloatSafe(scale);
        int widthDp = AppUtils.toIntSafe(width);
        widthDp = widthDp > 0 ? widthDp : 50;
        int widthPx = AppUtils.dpToPx(widthDp);

        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) floatingImageView.getLayoutParams();
        // Height derives from the pixel width, so a width of 50 dp with scale 1.2 gives a height
        // of 60 dp in pixels.
        lp.height = (int) (widthPx * heightScale);
        lp.width = widthPx;
        floatingImageView.setLayoutParams(lp);

        if (AppUtils.isNotEmpty(image)) {
            floatingImageView.setVisibility(View.VISIBLE);
            if (AppUtils.isNotEmpty(image)) {
                AppUtils.loadImageUri(image, floatingImageView.imageView);
            }
        }
        final String href = AppConfig.getConfigValue("DICT_HOME_FLOAT_RESOURCE", "href");
        floatingImageView.setOnClickListener(view -> {
            // openUrl is tried first. Only when it returns false is href opened in WebViewActivity
            // as a new task and event 10015 logged.
            if (!AppUtils.openUrl(getActivity(), href)) {
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("KEY_WEB_URL", href);
                intent.putExtras(bundle);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                AnalyticsLogger.logEvent(10015, null);
            }
        });

        // The listener only observes: returning false leaves every touch event to the scroll
        // view's own handling.
        scrollView.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    float currentX = event.getX();
                    float currentY = event.getY();
                    float moveX = currentX - downX;
                    float moveY = currentY - downY;
                    // Only movement that is more vertical than horizontal between two consecutive
                    // events hides the view; horizontal drags leave it in place.
                    if (Math.abs(moveY) > Math.abs(moveX)) {
                        // slide the floating view out to the nearest side while scrolling
                        FloatingImageView floatView = floatingImageView;
                        // isHidden makes the hide animation start once per gesture instead of on
                        // every MOVE event.
                        if (!floatView.isHidden) {
                            floatView.isHidden = true;
                            // Any running show or position animation is cancelled so it cannot
                            // fight the new slide.
                            if (floatView.animatorSet.isRunning()) {
                                floatView.animatorSet.cancel();
                            }
                            if (floatView.positionAnimator.isRunning()) {
                                floatView.positionAnimator.cancel();
                            }
                            ViewGroup parent = (ViewGroup) floatView.getParent();
                            float edge;
                            float offset;
                            // The view goes right when its centre (x + width/2) lies right of the
                            // parent's centre, otherwise left. With a parent of 1080 and the view
                            // at x=900 with width 120, 1800+120 > 1080, so transX = 1080-900 =
                            // 180, which puts its left edge on the parent's right edge. With the
                            // view at x=40, transX = -40-120 = -160, which puts its right edge on
                            // the parent's left edge.
                            if (floatView.getX() * 2 + floatView.getWidth() > parent.getWidth()) {
                                edge = parent.getWidth();
                                offset = floatView.getX();
                            } else {
                                edge = -floatView.getX();
                                offset = floatView.getWidth();
                            }
                            float transX = edge - offset;
                            ObjectAnimator moveAnim = ObjectAnimator.ofFloat(floatView, "translationX", 0, transX);
                            // The slide takes 200 ms while the fade to alpha 0 takes 300 ms, so
                            // the view is already out at the side before it is fully transparent.
                            moveAnim.setDuration(200);
                            moveAnim.setInterpolator(new LinearInterpolator());
                            ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(floatView, "alpha", 1f, 0);
                            alphaAnim.setDuration(300);
                            alphaAnim.setInterpolator(new LinearInterpolator());
                            // A new set per hide, kept in animatorSet so that ACTION_UP can
                            // reverse it to slide and fade the view back.
                            floatView.animatorSet = new AnimatorSet();
                            floatView.animatorSet.play(moveAnim).with(alphaAnim);
                            floatView.animatorSet.start();
                        }
                    }
                    downX = currentX;
                    downY = currentY;
                    break;
                case MotionEvent.ACTION_DOWN:
                    downX = event.getX();
                    downY = event.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    // bring the floating view back
                    FloatingImageView floatView = floatingImageView;
                    // Only a view hidden during this gesture is restored. reverse plays the last
                    // hide set backwards, bringing translationX back to 0 and alpha back to 1.
                    if (floatView.isHidden) {
                        floatView.isHidden = false;
                        if (floatView.animatorSet.isRunning()) {
                            floatView.animatorSet.cancel();
                        }
                        if (floatView.positionAnimator.isRunning()) {
                            floatView.positionAnimator.cancel();
                        }
                        floatView.animatorSet.reverse();
                    }
                    break;
            }
            return false;
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the fragment becomes visible, it reloads the water config and reloads the
        // banner.
        if (isVisibleToUser) {
            setWaterData();
            initBannerAd();
        }
    }

    /**
     * Writes pf, then the str_amt_unit string, then the formatted amt. getCurPf splits this same
     * text at ≈ and getCurAmt reads after str_currency, so the parsing relies on str_amt_unit
     * keeping those characters.
     */
    private void setUserAmt() {
        UserInfoDetail userInfoDetail = UserSession.getUserDetail();
        if (userInfoDetail == null || txtCons == null) {
            return;
        }

        MemberAccount account = userInfoDetail.account;
        if (account != null) {
            int pf = account.pf;
            double amt = account.amt;
            String conVersion = pf + getResources().getString(R.string.str_amt_unit) + AppUtils.formatDecimal(amt);
            txtCons.setText(conVersion);

        }
    }

    /**
     * Compares the account's pf with the pf parsed from txtCons. When it grew, the difference is
     * animated: shown 120 and account 150 calls startCosAnim(30, amt minus the shown amount). When
     * it is equal or lower, the text is set at once.
     */
    private void setAmtWithAnim() {
        UserInfoDetail userInfoDetail = UserSession.getUserDetail();
        if (userInfoDetail == null || txtCons == null) {
            return;
        }

        MemberAccount account = userInfoDetail.account;
        if (account != null) {
            int pf = account.pf;
            double amt = account.amt;
            int curPf = getCurPf();
            if (pf > curPf) {
                startCosAnim(pf - curPf, amt - getCurAmt());
            } else {
                String conVersion = pf + getResources().getString(R.string.str_amt_unit) + AppUtils.formatDecimal(amt);
                txtCons.setText(conVersion);
            }
        }
    }

    private void setRoundModeUi() {
        // Work mode hides the balance and reward views and shows act_left and act_right. Otherwise
        // it shows act_left, act_fitness and the balance, loads icons from the resource domain
        // with the language code in the path, and then sets up the top icons and the floating
        // image.
        if (AppConfig.isWorkModeOn()) {
            txtCons.setVisibility(View.INVISIBLE);
            imgCons.setVisibility(View.INVISIBLE);
            imgWaterCons.setVisibility(View.GONE);
            imgWaterConsGld.setVisibility(View.GONE);
            txtRewdTips.setVisibility(View.GONE);
            actLeft.setVisibility(View.VISIBLE);
            actRight.setVisibility(View.VISIBLE);
            actFitness.setVisibility(View.GONE);
            actRight.setOnClickListener(this);
        } else {
            actLeft.setVisibility(View.VISIBLE);
            actRight.setVisibility(View.GONE);
            actFitness.setVisibility(View.VISIBLE);
            actFitness.setOnClickListener(this);
            txtCons.setVisibility(View.VISIBLE);
            imgCons.setVisibility(View.VISIBLE);
            AppUtils.loadImageUri(ApiUrls.getResDoman() + "icon/" + LocaleHelper.getLanguageCode() + "ic_home_cons.png", imgCons);
            AppUtils.loadImageUri(ApiUrls.getResDoman() + "wheel/" + LocaleHelper.getLanguageCode() + "ic_cons_one.png", imgWaterConsGld);
            setTopIconUi();
            initFloating();
        }
        // act_left gets the click listener in both modes.
        actLeft.setOnClickListener(this);
    }

    private void setTopIconUi() {
        // Each top icon reads a config key chosen by mode, with the AUDIT variants used in work
        // mode. The icon sizing is posted to the view's queue, while its caption is set straight
        // away.
        String rewdConfigKey = AppConfig.isWorkModeOn() ? "DICT_AUDIT_TAB_ONE_RIGHT_ONE_ICON" :
                "DICT_TAB_ONE_RIGHT_ONE_ICON";
        rewdView.post(() -> {
            initTopIcon(1, rewdView, rewdConfigKey);
        });
        initTopIconTxt(txtMoreRewd, rewdConfigKey);

        String spinConfigKey = AppConfig.isWorkModeOn() ? "DICT_AUDIT_TAB_ONE_RIGHT_TWO_ICON" :
                "DICT_TAB_ONE_RIGHT_TWO_ICON";
        spinView.post(() -> {
            initTopIcon(2, spinView, spinConfigKey);
        });
        initTopIconTxt(txtFreeCons, spinConfigKey);

        String rewdImage = AppConfig.getConfigValue(rewdConfigKey, "image");
        String spinImage = AppConfig.getConfigValue(spinConfigKey, "image");
        // The top row collapses only in work mode when neither icon image is configured; imgUseDay
        // then moves up to a 40 dp top margin instead of 16 dp.
        if (AppConfig.isWorkModeOn() && AppUtils.isEmptyOrNull(rewdImage) && AppUtils.isEmptyOrNull(spinImage)) {
            topContentView.setVisibility(View.GONE);
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) imgUseDay.getLayoutParams();
            lp.topMargin = AppUtils.dpToPx(40);
            imgUseDay.setLayoutParams(lp);
        } else {
            topContentView.setVisibility(View.VISIBLE);
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) imgUseDay.getLayoutParams();
            lp.topMargin = AppUtils.dpToPx(16);
            imgUseDay.setLayoutParams(lp);
        }
    }

    /**
     * Without an image the icon is hidden. Otherwise the height is width times scale, and either
     * dimension falls back to 48 dp when not positive: width 40 with scale 1.5 gives 40x60 dp, and
     * width 0 gives 48x48. A click reads type and href at click time and passes them to
     * handleMenuAction; position 1 logs 20001 and any other position logs 20002.
     */
    private void initTopIcon(int position, SimpleDraweeView simpleDraweeView, String configKey) {
        String configImg = AppConfig.getConfigValue(configKey, "image");
        if (simpleDraweeView != null) {
            if (AppUtils.isNotEmpty(configImg)) {
                String width = AppConfig.getConfigValue(configKey, "width");
                String scale = AppConfig.getConfigValue(configKey, "scale");
                int widthDp = AppUtils.toIntSafe(width);
                float heightScale = AppUtils.toFloatSafe(scale);
                int heightDp = (int) (widthDp * heightScale);

                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) simpleDraweeView.getLayoutParams();
                widthDp = widthDp > 0 ? widthDp : 48;
                layoutParams.width = AppUtils.dpToPx(widthDp);
                heightDp = heightDp > 0 ? heightDp : 48;
                layoutParams.height = AppUtils.dpToPx(heightDp);
                simpleDraweeView.setLayoutParams(layoutParams);

                AppUtils.loadImageUri(configImg, simpleDraweeView);
                simpleDraweeView.setOnClickListener(view -> {
                    String type = AppConfig.getConfigValue(configKey, "type");
                    String href = AppConfig.getConfigValue(configKey, "href");
                    AppUtils.handleMenuAction(getContext(), AppUtils.toIntSafe(type), href);
                    if (position == 1) {
                        AnalyticsLogger.logEvent(20001, null);
                    } else {
                        AnalyticsLogger.logEvent(20002, null);
                    }
                });
            } else {
                simpleDraweeView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The caption is shown only when both summary and image are configured. Otherwise the view
     * keeps the visibility it already had. The broadcast-content tags are turned into colour
     * markup for Html.fromHtml.
     */
    private void initTopIconTxt(TextView textView, String configKey) {
        String configTit = AppConfig.getConfigValue(configKey, "summary");
        String configImg = AppConfig.getConfigValue(configKey, "image");
        if (AppUtils.isNotEmpty(configTit) && AppUtils.isNotEmpty(configImg)) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(Html.fromHtml(getShowStr(configTit)));
        }
    }

    /**
     * The level is the volume's share of the target, computed to 4 decimal places, times 10000,
     * the Drawable level scale: 750 of 2000 ml gives 0.375, which is level 3750.
     */
    private void setWaterProgressUi(int volumes) {
        int target = waterHelper.getDailyTarget();
        float perDiv = AppUtils.divideFloatScaled(volumes, target, 4);
        int level = (int) (10000 * perDiv);
        waveDrawable.setLevel(level);
        txtWaterComplete.setText(volumes + " ml");

        txtWaterTarget.setText(target + " ml");
    }

    /**
     * The stored value is the earliest time, in milliseconds, at which the next add is allowed, as
     * written by displayAddWaterDialog. A missing or unparsable value counts as 0, so the dialog
     * opens; before that time only a toast is shown.
     */
    private void checkAddWater() {
        String waterLimitKey = waterHelper.buildDailyKey("key_drink_water_expire_time");
        String lastAdd = waterHelper.storage.getString(waterLimitKey, "");
        long lastAddLong = 0L;
        if (!AppUtils.isEmptyOrNull(lastAdd)) {
            try {
                lastAddLong = Long.parseLong(lastAdd);
            } catch (Exception e) {

            }
        }
        long now = System.currentTimeMillis();
        if (now > lastAddLong) {
            displayAddWaterDialog();
        } else {
            ToastUtils.showShortToast(getResources().getString(R.string.str_timer_condition_conipl));
        }
    }

    private void displayAddWaterDialog() {
        // display dialog
        final BaseDialogFragment dialog = AddDrinkWaterDialog.newInstance();
        // The listener is attached after show(); onResult fires only for a WaterBean result, so
        // other results leave the throttle untouched.
        dialog.show(getFragmentManager());
        dialog.setListener(new BaseDialogFragment.DialogListener() {
            @Override
            public void onResult(int i, Object o) {
                if (o instanceof WaterBean) {
                    WaterBean selected = (WaterBean) o;
                    // Stores now plus 60000 ms under the key from buildDailyKey, so any further
                    // add is refused for one minute. The throttle is written before the add
                    // request is made.
                    long oneMin = System.currentTimeMillis() + 60 * 1000;
                    String waterLimitKey = waterHelper.buildDailyKey("key_drink_water_expire_time");
                    waterHelper.storage.putString(waterLimitKey, String.valueOf(oneMin));
                    // Outside work mode the add may be preceded by an ad through
                    // handleAfterAddWater; in work mode it goes straight to the presenter.
                    if (!AppConfig.isWorkModeOn()) {
                        handleAfterAddWater(selected.getDrinkVolume());
                    } else {
                        mPresenter.addWater(selected.getDrinkVolume());
                    }
                }
            }

            @Override
            public void onDismiss() {

            }
        });
    }

    private void handleAfterAddWater(int volume) {
        // Loads config through the presenter's configApi. With data, the interstitial video ad is
        // shown and WaterTakeListener receives this fragment, the data and the volume; with null
        // data, the water is added at once.
        WaterPresenter presenter = this.mPresenter;
        // with a water config an interstitial video is shown before the water is added
        presenter.configApi.loadConfig(new WaterConfigCallback(presenter, data -> {
            if (data != null) {
                AdLauncher.getInstance().showAd(3, "AD_POSITION_COMMON_INTERSTITIAL_VIDEO",
                        new WaterTakeListener(this, data, volume));
            } else {
                mPresenter.addWater(volume);
            }
        }));
    }

    @Override
    public void onGetWaterPf(WaterConfigData waterConfig, WaterPfData waterPfData) {
        // Logs 20003 with the config's pf as con, then shows the reward dialog for that pf, plays
        // the push sound and posts a PopupModel event.
        Bundle bundle = new Bundle();
        bundle.putString("con", String.valueOf(waterConfig.getPf()));
        AnalyticsLogger.logEvent(20003, bundle);
        showRewd(waterConfig.getPf());
    }

    private void showRewd(int rewardAmt) {
        AppUtils.showGetRewardDialog(getFragmentManager(), rewardAmt);
        SoundPlayer.getInstance().playPushSound();
        EventBus.getDefault().post(new PopupModel());
    }

    @Override
    public void onGetWaterConfig(WaterConfigData waterConfig) {

        // Reward views appear only for a non-null config with a non-zero id outside work mode.
        // wordList[3] fills the second format argument of both texts, so the list needs at least
        // four entries. When getWordList returns null, the texts keep their previous content.
        if (waterConfig != null && waterConfig.getId() != 0 && !AppConfig.isWorkModeOn()) {
            imgWaterCons.setVisibility(View.VISIBLE);
            // set cons to reward

            String[] wordList = AppConfig.getWordList();
            if (wordList != null) {
                String conWater = String.format(getString(R.string.str_water_desc), waterConfig.getPf(),
                        wordList[3]);
                imgWaterCons.setText(conWater);

                String rewdTips = String.format(getString(R.string.str_water_add_tips), waterConfig.getPf(),
                        wordList[3]);
                txtRewdTips.setText(rewdTips);
            }
            txtRewdTips.setVisibility(View.VISIBLE);
            imgWaterConsGld.setVisibility(View.VISIBLE);
            llWaterCons.setVisibility(View.VISIBLE);
        } else {
            imgWaterCons.setVisibility(View.GONE);
            txtRewdTips.setVisibility(View.GONE);
            imgWaterConsGld.setVisibility(View.GONE);
            llWaterCons.setVisibility(View.GONE);
        }

        // Progress is updated for any non-null config, including one with id 0 or one received in
        // work mode.
        if (waterConfig != null) {
            setWaterProgressUi(waterConfig.getTotalVolume());
        }
    }

    @Override
    public void onGetTodayDrinkList(List<WaterRecord> records) {
        // Records that arrive before initWaterList has created the adapter are dropped.
        if (drinkListAdapter != null) {
            drinkListAdapter.setDatas(records);
        }
    }

    @Override
    public void onClickDelete(final WaterRecord record) {
        WaterPresenter presenter = this.mPresenter;
        // Builds a DELETE to /drink/water/record/{id}, with a new 32-character key for each call;
        // the reply goes to BaseCallback on the presenter.
        int id = record.getId();
        JsonResponseCallback<BaseResponse> callback = new BaseCallback(presenter);
        byte[] compressed = null;
        String url = ApiUrls.getBaseUrl() + "/drink/water/record/" + id;
        String json = null;
        // With no request data, the body starts as the empty JSON object {}.
        if (TextUtils.isEmpty(json)) {
            json = "{}";
        }
        String key = AppUtils.randomString(32);
        byte[] payload;
        // the body is deflated and then encrypted with the random key
        try {
            if (json != null && json.length() != 0) {
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                try {
                    DeflaterOutputStream deflaterStream = new DeflaterOutputStream(outputStream);
                    deflaterStream.write(json.getBytes("UTF-8"));
                    deflaterStream.close();
                } catch (IOException e) {
                    e.getMessage();
                }
                compressed = outputStream.toByteArray();
            }
            payload = AppUtils.teaEncrypt(compressed, key.getBytes());
        } catch (Throwable e) {
            e.getMessage();
            payload = json.getBytes();
        }
        // Offline, no request is made; the callback gets code 1002 and the message directly.
        if (NetworkUtils.isConnected()) {
            byte[] body = payload == null ? json.getBytes() : payload;
            // The key travels in the signed headers, as for every other request.
            MethodRequest request = new MethodRequest(null, true, body, "DELETE", url, null, null,
                    UserAgent.buildHeaders(key), 0);
            new RequestCall(request).execute(callback, true);
        } else {
            callback.onFailure(1002, "No Internet connection! Please check and try again.");
        }
    }

    private void setTypeFace() {
        // Both the reward text and the balance use ImpactFont.ttf from assets; nothing changes
        // without a context.
        if (getContext() != null) {
            Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "ImpactFont.ttf");
            imgWaterCons.setTypeface(typeface);
            txtCons.setTypeface(typeface);
        }
    }

    @OnClick(R.id.img_add_water)
    public void onClickAddWater() {
        // FastClickGuard drops rapid repeat taps before the throttle check runs.
        if (!FastClickGuard.isFastClick()) {
            checkAddWater();
        }
    }

    @OnClick({R.id.img_cons, R.id.txt_cons})
    public void onClickCons() {
        // Tapping the balance icon or text opens WDTipActivity as a new task and logs 10013.
        AppUtils.startActivityNewTask(getContext(), WDTipActivity.class);
        AnalyticsLogger.logEvent(10013, null);
    }

    @OnClick(R.id.main_notify_view)
    public void onClickNotify() {
        // The rank page opens only when DICT_RANK_URL has a url, but 10017 is logged on every tap.
        String rankUrl = AppConfig.getConfigValue("DICT_RANK_URL", "url");
        if (AppUtils.isNotEmpty(rankUrl)) {
            AppUtils.openWebPage(rankUrl, (TasksItem) null);
        }
        AnalyticsLogger.logEvent(10017, null);
    }

    private double getCurAmt() {
        if (getContext() == null) {
            return 0;
        }
        String textCon = txtCons.getText().toString();
        if (AppUtils.isNotEmpty(textCon)) {
            int index = textCon.indexOf(getContext().getString(R.string.str_currency));
            String amtUnit = textCon.substring(index + 1);
            double amount = AppUtils.toDoubleSafe(amtUnit);
            return amount;
        }

        UserInfoDetail userInfoDetail = UserSession.getUserDetail();
        if (userInfoDetail == null || txtCons == null) {
            return 0;
        }

        double curAmt = 0;
        if (userInfoDetail.account != null) {
            curAmt = userInfoDetail.account.amt;
        }

        return curAmt;
    }

    /**
     * Parses the integer before ≈ in txtCons, so a text of 150 ≈ followed by the amount gives 150.
     * With empty text it falls back to the session account's pf, and 0 when there is no session or
     * account.
     */
    private int getCurPf() {
        if (txtCons == null) {
            return 0;
        }
        String textCon = txtCons.getText().toString();
        if (AppUtils.isNotEmpty(textCon)) {
            String pfText = textCon.substring(0, textCon.indexOf("≈")).trim();
            int pf = AppUtils.toIntSafe(pfText);
            return pf;
        }

        UserInfoDetail userInfoDetail = UserSession.getUserDetail();
        if (userInfoDetail == null || txtCons == null) {
            return 0;
        }

        int curPf = 0;
        if (userInfoDetail.account != null) {
            curPf = userInfoDetail.account.pf;
        }

        return curPf;
    }

    private void startCosAnim(final int addPF, final double addAmt) {
        // The +addPF label fades in over 300 ms while sitting 30 dp low, then slides up over 500
        // ms. When the slide ends, the label is hidden and startConAddAnim counts the balance up.
        txtConAnim.setText("+" + addPF);
        txtConAnim.setVisibility(View.VISIBLE);
        // The offset is applied before the fade so the label never shows at its resting place.
        txtConAnim.setTranslationY(AppUtils.dpToPx(30));

        ObjectAnimator transY = ObjectAnimator.ofFloat(txtConAnim, "translationY", AppUtils.dpToPx(30), 0);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(txtConAnim, "alpha", 0, 1f);
        transY.setDuration(500);
        transY.setInterpolator(new AccelerateDecelerateInterpolator());
        transY.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (txtConAnim != null) {
                    txtConAnim.setVisibility(View.GONE);
                    startConAddAnim(addPF, addAmt);
                }
            }
        });

        alpha.setDuration(300);
        alpha.setInterpolator(new LinearInterpolator());
        alpha.start();


        // The slide starts only from the fade's end, so the two steps run one after the other.
        alpha.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                transY.start();
            }
        });

        // Set as soon as the animations start, so a RewardModel event arriving during the fade or
        // the slide is skipped.
        isConsAnimating = true;
    }

    private void startConAddAnim(final int addPF, final double addAmt) {
        // Two 1000 ms linear animators both rewrite txtCons. Each update rebuilds the whole text
        // and reads the other half back from txtCons through getCurAmt or getCurPf, so the two
        // counts combine in one line.
        if (txtCons == null) {
            return;
        }

        String textCon = txtCons.getText().toString();
        int index = textCon.indexOf("≈");
        // curPf is captured once, so the count runs from the shown value: shown 120 with addPF 30
        // displays 120 up to 150.
        final int curPf = AppUtils.toIntSafe(textCon.substring(0, index).trim());

        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, addPF);
        valueAnimator.setDuration(1000);
        valueAnimator.setInterpolator(new LinearInterpolator());

        valueAnimator.addUpdateListener(animation -> {
            if (txtCons == null) {
                return;
            }

            int animatedValue = (int) animation.getAnimatedValue();
            int conTotal = animatedValue + curPf;
            String conTot = conTotal + getResources().getString(R.string.str_amt_unit) + AppUtils.formatDecimal(getCurAmt());
            txtCons.setText(conTot);
        });
        valueAnimator.start();

        int currencyIndex = textCon.indexOf(getActivity().getString(R.string.str_currency));
        String amtUnit = textCon.substring(currencyIndex + 1);
        // curAmt is likewise captured once, and the shown amount runs from curAmt to curAmt +
        // addAmt.
        final double curAmt = AppUtils.toDoubleSafe(amtUnit);
        ValueAnimator amtAnimator = ValueAnimator.ofFloat(0, (float) addAmt);
        amtAnimator.setDuration(1000);
        amtAnimator.setInterpolator(new LinearInterpolator());
        amtAnimator.addUpdateListener(animation -> {
            if (txtCons == null) {
                return;
            }

            double animatedValue = (float) animation.getAnimatedValue();
            double conTotal = curAmt + animatedValue;
            String conTot = getCurPf() + getResources().getString(R.string.str_amt_unit)
                    + AppUtils.formatDecimal(conTotal);
            txtCons.setText(conTot);
        });
        // Only the amount animator clears isConsAnimating; the pf animator has no end listener.
        amtAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                isConsAnimating = false;
            }
        });
        amtAnimator.start();
    }

    @Override
    public void onGetBroadCastList(List<String> broadCastList) {
        // The broadcast view is hidden in work mode and for a null or empty list.
        if (AppConfig.isWorkModeOn() || !AppUtils.isCollectionNotEmpty(broadCastList)) {
            mainNotifyView.setVisibility(View.GONE);
            return;
        }
        mainNotifyView.setData(broadCastList);
        mainNotifyView.setVisibility(View.VISIBLE);
    }

    private String getShowStr(String text) {
        // Null or empty input gives an empty string.
        if (AppUtils.isNullOrEmptyStrict(text)) {
            return "";
        }

        // Turns the broadcast-content tags into a font tag with colour #ffec00: Get
        // <broadcast-content>5</broadcast-content> becomes Get <font color='#ffec00'>5</font>.
        String sourceStr = text.replace("<broadcast-content>", "<font color='#ffec00'>");
        return sourceStr.replace("</broadcast-content>", "</font>");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAccountRefresh(RewardModel event) {
        // Runs on the main thread. An event that arrives while a count-up is running is skipped
        // and not replayed, so the balance catches up on the next event.
        if (!isConsAnimating) {
            setAmtWithAnim();
        }
    }

    /**
     * 登录事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(PlaceholderEvent event) {
        // Reloads the water config on each PlaceholderEvent, provided the presenter exists.
        if (mPresenter != null) {
            mPresenter.loadWaterConfig();
        }
    }

    @Override
    public void onClick(View view) {
        // act_fitness opens the DICT_AUDIT_BANNER fitness URL in WebViewActivity only when it is
        // non-empty; act_left and act_right pass the ball and cow values to openWebPage.
        switch (view.getId()) {
            case R.id.act_fitness: {
                FragmentActivity activity = getActivity();
                String fitnessUrl = AppConfig.getConfigValue("DICT_AUDIT_BANNER", "fitness");
                if (!TextUtils.isEmpty(fitnessUrl)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("KEY_WEB_URL", fitnessUrl);
                    AppUtils.startActivityWithExtras(activity, WebViewActivity.class, bundle);
                }
                break;
            }
            case R.id.act_left:
                AppUtils.openWebPage(AppConfig.getConfigValue("DICT_AUDIT_BANNER", "ball"), (TasksItem) null);
                break;
            case R.id.act_right:
                AppUtils.openWebPage(AppConfig.getConfigValue("DICT_AUDIT_BANNER", "cow"), (TasksItem) null);
                break;
            default:
                break;
        }

    }

    @Override
    public void onDestroy() {
        // Removes mCallback from the shared PushManager list and unregisters from EventBus before
        // the base teardown, so neither keeps delivering to a destroyed fragment.
        List<PushManager.Callback> callbacks = PushManager.Holder.INSTANCE.callbacks;
        if (callbacks != null) {
            callbacks.remove(mCallback);
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads the water config, refreshing the progress and the reward texts.
        setWaterData();
    }

    public void setWaterData() {
        // Does nothing while mPresenter is null.
        if (mPresenter != null) {
            mPresenter.loadWaterConfig();
        }
    }

    private void initWaterList() {
        // The fragment receives delete taps through setListener. The 1000 ms add and remove
        // durations make inserted and removed records animate slowly when setDatas changes the
        // list.
        drinkListAdapter = new DrinkListAdapter();
        listWater.setLayoutManager(new LinearLayoutManager(getContext()));
        listWater.setAdapter(drinkListAdapter);
        drinkListAdapter.setListener(this);
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        itemAnimator.setAddDuration(1000);
        itemAnimator.setRemoveDuration(1000);
        listWater.setItemAnimator(itemAnimator);
    }
}
