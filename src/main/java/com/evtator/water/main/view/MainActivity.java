/*
 * Hosts the home screen: a non-swiping pager whose tab set depends on the work-mode flag, plus
 * start-up tasks that feed it. initView initializes the ad SDKs and handles shortcut intents, then
 * resetView builds the pages and starts either the new-user and daily check-in flow or, in work
 * mode, a timer that waits for a cached referrer and reports it. Server replies come back through
 * MainPresenter as the StartCallback methods, which chain into each other and usually end in
 * loadRoundMode and a rebuild via configChangeRoundMode. EventBus events from elsewhere switch
 * tabs, reload user data, create shortcuts, show rewards and ask for calendar access. Registration
 * with EventBus in initView is paired with unregistering in onDestroy.
 */
package com.evtator.water.main.view;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.pm.ShortCutUtils;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.applovin.sdk.AppLovinSdk;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.fyber.Fyber;
import com.evtator.common.api.model.CheckinJoinData;
import com.evtator.common.api.model.SourceBranchRequest;
import com.evtator.common.api.model.model.TasksItem;
import com.evtator.common.base.view.activity.BaseActivity;
import com.evtator.common.widget.viewpager.NoScrollViewPager;
import com.evtator.water.R;
import com.evtator.water.main.App;
import com.evtator.water.main.guide.GuideActivity;
import com.evtator.water.main.tool.Source;
import com.evtator.water.main.view.dialog.AttributeDialog;
import com.evtator.water.water.view.WaterFragment;
import com.evtator.water.web.view.WebViewActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.util.AnalyticsLogger;
import app.util.AppConfig;
import app.util.DataCleaner;
import app.util.DateUtils;
import app.util.SoundPlayer;
import app.util.UserSession;
import app.util.cache.CacheManager;
import app.net.api.config.ApiUrls;
import app.update.AppUtils;
import app.update.UpdateChecker;
import app.download.DownloadTask;
import app.task.TaskApi;
import app.base.api.HttpApi;
import app.event.ErrorCodeEvent;
import app.event.PlaceholderEvent;
import app.home.model.CountHolder;
import app.home.model.IdHolder;
import app.home.model.IndexHolder;
import app.home.model.PopupModel;
import app.home.model.SignInModel;
import app.home.model.TaskHolder;
import app.home.presenter.AdConfigRequestHelper;
import app.home.presenter.BackupHostCallback;
import app.home.presenter.JoinCheckinCallback;
import app.home.presenter.MainPresenter;
import app.home.presenter.MemberAdCallback;
import app.home.presenter.NewUserCallback;
import app.home.presenter.MissionVerifyCallback;
import app.home.tabs.AccountTab;
import app.home.tabs.GameTab;
import app.home.tabs.HomeTab;
import app.home.tabs.RewardTab;
import app.home.tabs.WaterTab;
import app.home.tabs.WebTab;
import app.callback.StartCallback;
import app.startup.LocaleHelper;
import account.api.AccountApi;
import com.blankj.utilcode.util.CacheDiskUtils;
import com.blankj.utilcode.util.CacheMemoryUtils;
import ads.core.AdManager;
import ads.launcher.AdLauncher;
import ads.launcher.AdSdkInitListener;
import ads.bridge.AdvertisingIdTask;
import ad.fyber.FyberAdProvider;
import lib.app.AppContextHolder;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity<StartCallback, MainPresenter>
        implements PageTabLayout.OnTabClickListener, StartCallback {

    /**
     * Page changes come only from tab clicks and IndexHolder events, never from swiping; the view
     * must be bound before initView reaches resetView.
     */
    @BindView(R.id.viewpager) public NoScrollViewPager mViewPager;
    @BindView(R.id.tab_layout) public PageTabLayout pageTabLayout;

    /**
     * Rebuilt by initPage on every resetView, and its order fixes the positions used elsewhere: in
     * work mode it is water then account, otherwise water, game, web, reward, account.
     */
    public List<HomeTab> pageTabList;
    public MainPagerAdapter mPagerAdapter;

    /**
     * Reassigned by each initPage; in work mode gamePage and rewdPage are not set and keep
     * whatever they held before.
     */
    public WaterTab waterPage;
    public GameTab gamePage;
    public RewardTab rewdPage;
    public AccountTab accountPage;
    /**
     * Only assigned in showAttributeDialog; while it is non-null, checkNewUserOrSignin and
     * onShowNewuserTip skip the daily check-in join.
     */
    public AttributeDialog attributeDialog;

    /**
     * Holds the id from the last IdHolder event so onRequestPermissionsResult can still sync that
     * reminder after the permission dialog returns.
     */
    public long currentCalendarTime;

    @Override public MainPresenter createPresenter() {
        return new MainPresenter();
    }

    @Override public int getLayoutId() {
        return R.layout.pg_main;
    }

    /**
     * The order matters: the adapter must exist before resetView, which clears and re-attaches it,
     * and the launch intent is handled here because onNewIntent only covers later intents.
     */
    @Override public void initView() {
        super.initView();
        this.setSwipeBackEnable(false);
        EventBus.getDefault().register(this);

        transferShortData(getIntent());

        AdLauncher.getInstance();
        AdSdkInitListener initListener = new AdSdkInitListener() {};
        AppContextHolder.appContext = getApplicationContext();
        AppLovinSdk.getInstance(this).getSettings().setVerboseLogging(true);
        AppLovinSdk.getInstance(this).setMediationProvider("max");
        // The SDK calls back with its configuration, which is forwarded together with the empty
        // listener to AdLauncher.onSdkInitialized.
        AppLovinSdk.initializeSdk(this, configuration -> AdLauncher.onSdkInitialized(initListener, configuration));

        mPagerAdapter = new MainPagerAdapter(getSupportFragmentManager());

        // Its handler is emptied in onDestroy so scheduled work does not run after the activity is
        // gone.
        adConfigRequestHelper = new AdConfigRequestHelper();
        adConfigRequestHelper.scheduleRestart(()->{
        });

        new AdvertisingIdTask(getApplicationContext(), advertisingId -> {
        }).execute();
        // Builds the pages and picks the start-up flow for the current work-mode flag.
        resetView();

        // Both notification sounds are fetched from the resource host only outside work mode.
        if (!AppConfig.isWorkModeOn()) {
            new DownloadTask(this, ApiUrls.getResDoman() + "app/mp3/push_sound.mp3").startDownload();
            new DownloadTask(this, ApiUrls.getResDoman() + "app/mp3/push_sound_01_2.mp3").startDownload();
        }
    }

    /**
     * Reads the extras a home-screen shortcut created in shortCutEvent carries; a missing type
     * comes back as -1 and means the intent did not come from a shortcut. Otherwise the group code
     * and task id are posted for verification, and the callback is given the task id and url that
     * verifyMissionResult takes as id and url.
     */
    private void transferShortData(Intent intent) {
        if (intent == null) return;
        long type = intent.getLongExtra(ShortCutUtils.KEY_SHORT_TYPE, -1);
        String href = intent.getStringExtra(ShortCutUtils.KEY_SHORT_URL);
        String code = intent.getStringExtra(ShortCutUtils.KEY_SHORT_CODE);
        if (type != -1) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("group", code);
            map.put("taskId", type);
            HttpApi httpApi = new TaskApi();
            httpApi.postWithParams(ApiUrls.getBaseUrl() + "/task/group/verify", map, new MissionVerifyCallback(mPresenter, type, href));
        }
    }

    public AdConfigRequestHelper adConfigRequestHelper;

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Handles a shortcut tapped while this activity already exists, using the new intent
        // directly rather than getIntent.
        transferShortData(intent);
    }

    /**
     * The source and host are saved only when both are present, but loadRoundMode runs in every
     * case, so start-up continues even when the area lookup returned nothing.
     */
    @Override
    public void backupAreaHostData(Source source, String firebaseHost) {
        if (source != null && !TextUtils.isEmpty(firebaseHost)) {
            AppConfig.saveFirebaseSource(firebaseHost);
            sourceForData(source);
        }
        if (mPresenter != null) {
            mPresenter.loadRoundMode();
        }
    }

    @Override
    public void configChangeRoundMode() {
        // Rebuilds every page so the tab set follows the current work-mode flag.
        resetView();
        AnalyticsLogger.logEvent(40031, null);
    }

    /**
     * A source with idx 2 turns the US-version flag on and any other idx turns it off; the url is
     * applied to ApiUrls both by field and by setter, and the analytics prefix is set and also
     * cached under "key_stiff".
     */
    private void sourceForData(Source source) {

        if (source.idx == 2) {
            AppConfig.saveUsVersion(true);
        } else {
            AppConfig.saveUsVersion(false);
        }

        // 融合拉取的新的服务端地址
        ApiUrls.sourceUrl = source.url;
        ApiUrls.setSourceUrl(source.url);

        // 转换埋点前置
        AnalyticsLogger.eventPrefix = source.prefixTrack;
        CacheManager.getInstance().put("key_stiff", AnalyticsLogger.eventPrefix);

        // local language
        setLocalLanguage();
    }

    /**
     * Jumps to page 0 before clearing so the pager never points past the new, possibly shorter,
     * list. The offscreen limit equals the page count, so all pages stay alive; outside work mode
     * that keeps all five.
     */
    private void resetView() {
        mViewPager.setCurrentItem(0, false);
        mPagerAdapter.clear(mViewPager);

        initPage();
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.setOffscreenPageLimit(mPagerAdapter.getCount());

        if (!AppConfig.isWorkModeOn()) {
            checkNewUserOrSignin();
            new UpdateChecker().checkUpdate(this, null);
        } else {
            // Work-mode start runs at most once: it is skipped once "restart" is cached as true or
            // a source type other than -1 is cached. On a first launch both checks pass, so the
            // timer starts, the guide opens and "restart" is stored as true, which makes later
            // rebuilds skip this branch.
            boolean isAdRestart = CacheManager.getInstance()
                    .get("restart", false);
            int sourceType = CacheManager.getInstance()
                    .get("activation_sourceType", -1);
            if (!isAdRestart && sourceType == -1) {
                holdOnBranch();
                AppUtils.startActivityNewTask(this, GuideActivity.class);
                CacheManager.getInstance()
                        .put("restart", true);
            }
        }
    }

    /**
     * A five-minute timer (1000 * 60 * 5 = 300000 ms) ticking every 3 s, so at most about 100
     * checks. Each tick looks for a cached referrer; the first tick that finds one posts it to
     * /member/ad and cancels the timer, so only one request is made.
     */
    private void holdOnBranch() {
        new CountDownTimer(1000 * 60 * 5, 3000) {
            @Override
            public void onTick(long millis) {
                final int haveSource = haveSource();
                if (haveSource != -1) {
                    SourceBranchRequest request = null;
                    HashMap<String, Object> map = new HashMap<>();
                    String referrer = CacheManager.getInstance()
                            .get("key_kochava_reffer", "");
                    if (!TextUtils.isEmpty(referrer)) {
                        // A referrer that parses as JSON supplies the request fields directly.
                        request = AppUtils.fromJson(referrer, SourceBranchRequest.class);
                    }
                    // When parsing gives no object, defaults are filled in and the raw referrer
                    // string itself is sent as the ad field.
                    if (request == null) {
                        request = new SourceBranchRequest();
                        request.os = "android";
                        request.app = "Water";
                        request.source = "kochava";
                        request.seconds = 0;
                        request.ad = referrer;
                    }
                    map.put("os", request.os);
                    map.put("app", request.app);
                    map.put("source", request.source);
                    // The reported seconds are measured from the app's start time, not taken from
                    // the parsed request.
                    map.put("seconds", (System.currentTimeMillis() - App.getInstance().getToStartTime()) / 1000L);
                    map.put("ad", request.ad);
                    HttpApi httpApi = new TaskApi();
                    httpApi.postWithParams(ApiUrls.getBaseUrl() + "/member/ad", map, new MemberAdCallback(mPresenter));
                    // After cancel, CountDownTimer does not call onFinish, so the timeout event is
                    // logged only when no referrer arrived within the five minutes.
                    cancel();

                    Bundle bundle = new Bundle();
                    bundle.putString("sourceType", String.valueOf(haveSource));
                    // millis is the time left on the timer, not the time elapsed: a referrer found
                    // on the fourth tick, about 9 s in, logs roughly 290.
                    bundle.putString("seconds", String.valueOf(millis / 1000));
                    AnalyticsLogger.logEvent(40021, bundle);
                }
            }
            // Runs only when the whole five minutes pass; it re-reads the source type and logs a
            // fixed seconds value of 20.
            @Override
            public void onFinish() {
                Bundle bundle = new Bundle();
                bundle.putString("sourceType", String.valueOf(haveSource()));
                bundle.putString("seconds", String.valueOf(20));
                AnalyticsLogger.logEvent(40022, bundle);
            }
        }.start();
    }

    /** Source type 14 once a referrer has been cached, otherwise -1. */
    private int haveSource() {
        String ref = CacheManager.getInstance()
                .get("key_kochava_reffer", "");
        return TextUtils.isEmpty(ref) ? -1 : 14;
    }

    /**
     * Reached after /member/ad succeeds. With no cached campaign it goes straight to
     * loadRoundMode. Otherwise it asks /common/area for that campaign, and backupAreaHostData,
     * when called, ends in loadRoundMode whatever it receives.
     */
    @Override
    public void memberAdSuccess() {
        AnalyticsLogger.logEvent(40024, null);
        String campaign = CacheManager.getInstance()
                .get("key_kochava_campaign", "");
        if (TextUtils.isEmpty(campaign)) {
            if (mPresenter != null) {
                mPresenter.loadRoundMode();
            }
        } else {
            HttpApi httpApi = new TaskApi();
            BackupHostCallback callback = new BackupHostCallback(mPresenter);
            HashMap<String, String> map = new HashMap<>();
            map.put("campaign", campaign);
            httpApi.getWithParams(ApiUrls.getBaseUrl() + "/common/area", map, callback);
        }
    }

    @Override
    public void onShowNewuserTip(boolean isNewUser, String imageUrl) {
        // For a new user a temporary drawee view is added to the root layout so Fresco fetches the
        // image; the dialog opens only once the final image is set, so it appears with its picture
        // already loaded.
        if (isNewUser) {
            ConstraintLayout rootLayout = findViewById(R.id.rootView);
            SimpleDraweeView preloadView = new SimpleDraweeView(this);
            preloadView.setHierarchy(new GenericDraweeHierarchyBuilder(preloadView.getResources()).build());
            rootLayout.addView(preloadView);
            BaseControllerListener<ImageInfo> listener = new BaseControllerListener<ImageInfo>() {
                @Override
                public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                    NewUserDialog.newInstance(imageUrl).show(MainActivity.this.getSupportFragmentManager());
                    // The push sound plays 200 ms after the dialog and is skipped if the activity
                    // was destroyed in the meantime.
                    new Handler().postDelayed(() -> {
                        if (!MainActivity.this.isDestroyed()) {
                            SoundPlayer.getInstance().playPushSound();
                        }
                    }, 200);
                    try {
                        // The preload view is only needed to fetch the image, so it is removed
                        // once the image is in.
                        rootLayout.removeView(preloadView);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(String id, Throwable throwable) {
                }
            };
            try {
                ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(imageUrl)).build();
                AbstractDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
                builder.setImageRequest(request);
                builder.setControllerListener(listener);
                builder.setAutoPlayAnimations(true);
                preloadView.setController(builder.build());
            } catch (Exception e) {
                // the tip is simply not shown if the image cannot be loaded
            }
        } else if (attributeDialog == null) {
            // Users who are not new go on to the daily check-in, unless the attribute dialog is
            // set.
            doJoinCheckIn(DateUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd"));
        }
    }

    /** Verifies a new user, otherwise joins today's check-in. */
    private void checkNewUserOrSignin() {

        // Only the check-in branch uses today's date.
        String time = DateUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd");

        // The flag is stored per user, so a different account on the same device reads its own
        // entry.
        String key = "IS_NEWUSER" + UserSession.getUserId();
        Object isNovice = CacheMemoryUtils.getInstance().get(key);
        if (isNovice == null) {
            // not cached in memory: read the serialized value from disk, defaulting to true
            isNovice = true;
            if (CacheDiskUtils.getInstance().getBytes(key) != null) {
                // Reset before reading so that a failed deserialization leaves null instead of the
                // default true.
                isNovice = null;
                byte[] bytes = CacheDiskUtils.getInstance().getBytes(key);
                if (bytes != null) {
                    ObjectInputStream stream = null;
                    try {
                        stream = new ObjectInputStream(new ByteArrayInputStream(bytes));
                        isNovice = stream.readObject();
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (stream != null) {
                            try {
                                stream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }

        // An entry that cannot be read back counts as a new user too.
        if (!Boolean.FALSE.equals(isNovice)) {
            HttpApi httpApi = new AccountApi();
            httpApi.getWithParams(ApiUrls.getBaseUrl() + "/novice/verify", null, new NewUserCallback(mPresenter));
        } else if (attributeDialog == null) {
            doJoinCheckIn(time);
        }
    }

    /**
     * Joins at most once per day per user: the last sign-in date is kept as a string under a
     * per-user key, in memory or as raw bytes on disk. Nothing stored gives "", which never equals
     * a formatted yyyy-MM-dd date, so a first run always joins, while a stored date equal to
     * today's sends nothing.
     */
    private void doJoinCheckIn(String time) {

        String key = "LAST_SIGNIN_DATA" + UserSession.getUserId();
        String lastSignTime = CacheMemoryUtils.getInstance().get(key);
        if (lastSignTime == null) {
            byte[] bytes = CacheDiskUtils.getInstance().getBytes(key);
            if (bytes == null) {
                lastSignTime = "";
            } else {
                lastSignTime = new String(bytes);
            }
        }

        if (!lastSignTime.equals(time)) {
            new TaskApi().joinCheckin(new JoinCheckinCallback(mPresenter));
        }
    }

    @Override
    public void onGetCheckinJoinCon(CheckinJoinData data) {
        // The reward dialog shows only when checkin is 0; any other value shows nothing.
        if (data.checkin == 0) {
            CheckinRewdDialog.newInstance(data).show(getSupportFragmentManager());
        }
    }

    private void showAttributeDialog() {
        // The image URL is built from the image base, "popup/", the language code and "5_res.png";
        // once this field is set, the check-in paths that test it stop joining.
        attributeDialog = AttributeDialog
                .newInstance(ApiUrls.getImageBaseUrl() + "popup/" + LocaleHelper.getLanguageCode() + "5_res.png");
        attributeDialog.show(getSupportFragmentManager());
    }

    /**
     * Positions follow initPage: in work mode 1 is the account tab, otherwise 4 is. The water tab
     * is refreshed by casting its fragment to WaterFragment. Any exception is caught and dropped,
     * so a missing or mismatched fragment just skips the refresh.
     */
    private void refreshCurrentTab(int pager) {
        try {
            if (AppConfig.isWorkModeOn()) {
                switch (pager) {
                    case 0:
                        ((WaterFragment) pageTabList.get(pager).getFragment()).setWaterData();
                        break;
                    case 1:
                        refreshAccountData(pager);
                        break;
                    default:
                        break;
                }
            } else {
                switch (pager) {
                    case 0:
                        ((WaterFragment) pageTabList.get(pager).getFragment()).setWaterData();
                        break;
                    case 4:
                        refreshAccountData(pager);
                        break;
                    default:
                        break;
                }
            }

        } catch (Exception e) {
            e.getMessage();
        }
    }

    private void refreshAccountData(int pager) {
        // User info is reloaded 300 ms later through the pager's message queue, and a failure
        // there is only printed.
        mViewPager.postDelayed(()->{
            try {
                mPresenter.loadUserInfo();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, 300);
    }

    /**
     * Tabs are added in a fixed order, and the pager adapter and the tab layout both receive this
     * one list, so a tab's index means the same page in both.
     */
    private void initPage() {
        pageTabList = new ArrayList<>();

        waterPage = new WaterTab(this);
        pageTabList.add(waterPage);

        if (!AppConfig.isWorkModeOn()) {
            gamePage = new GameTab(this);
            pageTabList.add(gamePage);

            WebTab webTab = new WebTab();
            pageTabList.add(webTab);

            rewdPage = new RewardTab(this);
            pageTabList.add(rewdPage);
        }

        accountPage = new AccountTab(this);
        pageTabList.add(accountPage);

        mPagerAdapter.setPages(pageTabList);

        // resetView runs this again after a mode change: the old listener goes first.
        mViewPager.clearOnPageChangeListeners();
        mViewPager.addOnPageChangeListener(new MainActivity.PageChangeListener());

        pageTabLayout.setTabs(pageTabList);
        pageTabLayout.setOnTabClickListener(MainActivity.this);
    }

    @Override public void onTabClick(int pager, HomeTab tab) {
        // Jumps without animation; if the page changes, PageChangeListener syncs the tab layout
        // and refreshes the page.
        mViewPager.setCurrentItem(pager, false);
    }

    public class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Keeps the tab highlight in step with the visible page and refreshes it.
            if (pageTabLayout != null) {
                pageTabLayout.setCurrentTab(position);
                refreshCurrentTab(position);
            }
            // Position 2 is the web tab outside work mode; in work mode there are only two pages,
            // so this event is never logged.
            if (position == 2) {
                AnalyticsLogger.logEvent(40008, null);
            }
        }

        @Override public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * Any ErrorCodeEvent, whatever its contents, clears the session and local data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) public void logOutEvent(ErrorCodeEvent event) {
        UserSession.clearSession();
        DataCleaner.clear();
    }

    @Subscribe(threadMode = ThreadMode.MAIN) public void onEventMain(IndexHolder holder) {
        try {
            // Indexes at or beyond the page count are ignored, e.g. index 4 in work mode, where
            // there are two pages. The refresh is called here too because ViewPager fires
            // onPageSelected only when the page actually changes.
            if (holder.index < mPagerAdapter.getCount()) {
                mViewPager.setCurrentItem(holder.index, false);
                refreshCurrentTab(holder.index);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN) public void onEvent(IdHolder holder) {
        // The id is stored in the field before the check, so it is still available if the
        // permission result arrives later.
        checkAndRequestCalPermission(currentCalendarTime = holder.id);
    }

    /**
     * Only the five known task ids get a label and icon; any other id leaves the name empty and
     * creates no shortcut. The shortcut points back to MainActivity with the id, href and group
     * code that transferShortData reads again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) public void shortCutEvent(TaskHolder taskHolder) {

        TasksItem item = taskHolder.task;
        if (item == null) return;

        String name = "";
        int res = R.mipmap.android_icon_wincash;

        if (item.getId() == 2001L) {
            name = "Trusted Tarot";
            res = R.mipmap.android_icon_tarot;
        } else if (item.getId() == 2002L) {
            name = "Daily Horoscopes";
            res = R.mipmap.android_icon_horoscopes;
        } else if (item.getId() == 2004L) {
            name = "Daily News";
            res = R.mipmap.android_icon_dailynews;
        } else if (item.getId() == 2005L) {
            name = "Easy Game";
            res = R.mipmap.android_icon_easygame;
        } else if (item.getId() == 4001L) {
            name = "Win Cash";
            res = R.mipmap.android_icon_wincash;
        }

        if (!TextUtils.isEmpty(name)) {
            ShortCutUtils.shortCut(
                    this,
                    MainActivity.class,
                    name,
                    item.getId(),
                    res,
                    item.getHref(),
                    item.getGroupCode()
            );
        }
    }

    /**
     * A PopupModel event only reloads user info.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) public void onRefreshMemberEvent(PopupModel model) {
        if (mPresenter != null) {
            mPresenter.loadUserInfo();
        }
    }

    /**
     * A PlaceholderEvent reloads both the round mode and the user info.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) public void onLoginEvent(PlaceholderEvent event) {
        if (mPresenter != null) {
            mPresenter.loadRoundMode();
            mPresenter.loadUserInfo();
        }
    }

    /** 显示奖励对话框 */
    @Subscribe(threadMode = ThreadMode.MAIN) public void showRewdDialog(CountHolder model) {
        // The reward count goes straight into the dialog, and the push sound plays at once, with
        // no delay.
        AppUtils.showGetRewardDialog(getSupportFragmentManager(), model.count);
        SoundPlayer.getInstance().playPushSound();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(SignInModel model) {
        // Unlike the start-up paths, this joins the check-in even when the attribute dialog is
        // set; doJoinCheckIn still sends at most one join per day.
        doJoinCheckIn(DateUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd"));
    }

    @Override
    public void verifyMissionResult(int code, long id, String url) {
        // For these task ids, code 1 does nothing. Any other code opens the url, first with
        // openUrl and then in the in-app web view if that fails. The event is logged even when
        // the url is empty.
        if (id == 2005L || id == 2004L || id == 2001L || id == 2002L) {
            if (code != 1) {
                if (!AppUtils.isEmptyOrNull(url)) {
                    if (!AppUtils.openUrl(this, url)) {
                        Intent intent = new Intent(this, WebViewActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("KEY_WEB_URL", url);
                        intent.putExtras(bundle);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                }

                Bundle bundle = new Bundle();
                bundle.putString("id", String.valueOf(id));
                AnalyticsLogger.logEvent(40006, bundle);
            }
        } else if (id == 4001L) {
            AppUtils.showIntegralWall(null, null);

            Bundle bundle = new Bundle();
            bundle.putString("id", String.valueOf(id));
            AnalyticsLogger.logEvent(40006, bundle);
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy so no event is delivered to a destroyed activity,
        // then drops everything still queued on the ad-config handler.
        EventBus.getDefault().unregister(this);

        if (adConfigRequestHelper != null && adConfigRequestHelper.handler != null) {
            adConfigRequestHelper.handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * On each resume Fyber is started with its app id, token and the member id, or with an empty
     * id when no user info or account is loaded. A second start then turns on the reward notice.
     */
    @Override public void onResume() {
        super.onResume();
        String memberId = "";
        if (UserSession.getUserInfo() != null &&
                UserSession.getUserInfo().account != null) {
            memberId = String.valueOf(UserSession.getUserInfo().account.memberId);
        }
        // makes sure the ad manager singleton exists
        AdManager.getInstance();
        try {
            Fyber fyber = Fyber.with(FyberAdProvider.appId, this);
            fyber.withSecurityToken(FyberAdProvider.appToken);
            fyber.withUserId(memberId);
            fyber.start();
            Fyber.with(FyberAdProvider.appId, this).start().notifyUserOnReward(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Matched in onRequestPermissionsResult to tell the calendar request apart from others.
     */
    public static final int REQUEST_PERMISSION_CALENDAR = 1001;

    /**
     * From API 23 calendar access must be granted at runtime. Only write access is checked, but
     * read and write are requested together; below 23 both are granted at install, so the reminder
     * syncs at once.
     */
    private void checkAndRequestCalPermission(long id) {
        if (Build.VERSION.SDK_INT >= 23) {

            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {

                String[] permissions = new String[2];
                permissions[0] = Manifest.permission.WRITE_CALENDAR;
                permissions[1] = Manifest.permission.READ_CALENDAR;
                requestPermissions(permissions, REQUEST_PERMISSION_CALENDAR);
            } else {
                AppUtils.syncCalendarReminder(id, this);
            }

        } else {
            AppUtils.syncCalendarReminder(id, this);
        }
    }

    /**
     * The reminder syncs only when every requested permission was granted; on a denial nothing
     * happens. currentCalendarTime is used because the id is not carried through the permission
     * request.
     */
    @Override public void onRequestPermissionsResult(int requestCode,
                                                     @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION_CALENDAR) {
            if (hasAllPermissionsGranted(grantResults)) {
                AppUtils.syncCalendarReminder(currentCalendarTime, this);
            }
        }
    }

    /**
     * Returns false on the first denial, and true when nothing was denied, including for an empty
     * results array.
     */
    public static boolean hasAllPermissionsGranted(@NonNull int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }
}
