/*
 * Runs the launch screen. It records the start time and date, animates a progress bar, forwards an
 * openUrl deep link, sets the base URL and calls mPresenter.checkAudit. The audit outcomes handled
 * here, auditSuccess and noAudit, lead to activateOrRequestCampaign. That method activates at once
 * when a session token exists; otherwise it polls the cache each second for a source before
 * resolving source config. Source config comes from a cached string, from a remote config load
 * raced against a 5-second fallback timer, or from the backup area request, and each path ends in
 * mPresenter.activate. The flags isFireBaseSuccess and isDefaultFireBase are shared by the remote
 * callback and that timer, and configSuccess installs ad parameters before opening MainActivity.
 */
package com.evtator.water.main.view;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import butterknife.BindView;

import com.evtator.adcommon.config.AdGlobalParams;
import com.evtator.common.api.model.AccountResponse;
import com.evtator.common.base.view.activity.BaseActivity;
import com.evtator.water.R;
import com.evtator.water.main.tool.Source;
import com.evtator.water.web.view.WebViewActivity;
import com.evtator.water.web.view.WebViewFragment;

import com.alibaba.fastjson.JSON;
import ads.common.text.key.KeyBuilder;
import app.net.api.config.ApiUrls;
import app.core.service.AppInfoProvider;
import app.core.service.ServiceLocator;
import app.event.ErrorCodeEvent;
import app.update.AppUtils;
import app.util.AppConfig;
import app.util.AnalyticsLogger;
import app.util.DataCleaner;
import app.util.DateUtils;
import app.util.FastClickGuard;
import app.util.ToastUtils;
import app.util.UserSession;
import app.util.cache.CacheEntry;
import app.util.cache.CacheManager;
import ads.core.AdManager;
import ads.launcher.AdLauncher;
import ads.bridge.AdGemOfferWall;
import app.base.api.HttpApi;
import account.api.AccountApi;
import app.startup.RemoteConfigLoader;
import app.callback.ActivationView;
import app.presenter.StartPresenter;
import app.presenter.ConfigCallback;
import app.presenter.BackupHostCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements ActivationView so it can take the audit, activation, backup-host and config results;
 * createPresenter builds the StartPresenter behind mPresenter.
 */
public class StartActivity extends BaseActivity<ActivationView, StartPresenter> implements ActivationView {

    @BindView(R.id.txt_guide)
    public TextView txtGuide;

    @BindView(R.id.progress_bar)
    public ProgressBar progressBar;

    /**
     * Holds the 5-second fallback timer that requestFirebaseCallback creates.
     */
    public CountDownTimer countDownTimer;
    /**
     * isFireBaseSuccess is set when the remote callback handles a result; isDefaultFireBase is set
     * by defaultData. The fallback timer checks the first flag and the remote callback checks the
     * second, so whichever of the two runs later skips activation.
     */
    public boolean isFireBaseSuccess, isDefaultFireBase;



    @Override
    public boolean isChangeLocalLanguage() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_start;
    }

    @Override
    public void initView() {
        super.initView();
        // Registered here and unregistered in onDestroy, so logOutEvent receives ErrorCodeEvent
        // posts for the activity's lifetime.
        EventBus.getDefault().register(this);
        AdGemOfferWall.initOfferWall();
        saveAppStartDate();
        saveAppStartTime();
        startProgress();
        schemeData();
        // The same provider URL goes into the static field and into setBaseUrl; sourceForData may
        // replace both later with a source's url.
        ApiUrls.setBaseUrl(ApiUrls.baseUrl = ServiceLocator.get(AppInfoProvider.class).getBaseUrl());
        // Starts the audit check; auditSuccess and noAudit both continue into
        // activateOrRequestCampaign.
        mPresenter.checkAudit();
    }

    /**
     * Reads the openUrl query parameter of a launching link and opens WebViewActivity with it
     * under KEY_WEB_URL; startup goes on whether or not a page is opened.
     */
    private void schemeData() {
        Intent intent = getIntent();
        Uri data = intent.getData();
        if (data != null) {
            String param = data.getQueryParameter("openUrl");

            // 只打开应用自己的页面
            if (!TextUtils.isEmpty(param) && WebViewFragment.isAppPage(param)) {
                Bundle bundle = new Bundle();
                bundle.putString("KEY_WEB_URL", param);
                AppUtils.startActivityWithExtras(this, WebViewActivity.class, bundle);
            }
        }

    }


    /**
     * Overwrites the launch timestamp, in milliseconds, in the guide_time cache on every start.
     */
    private void saveAppStartTime() {
        CacheManager.getCache("guide_time").put("key_app_start_time", System.currentTimeMillis());
    }

    /**
     * 当日第一次启动和非当日第一次启动
     */
    private void saveAppStartDate() {
        try {
            String dateString = DateUtils.formatTimeLocale(System.currentTimeMillis(), "yyyy-MM-dd");
            CacheEntry guideCache = CacheManager.getCache("guide_time");
            String savedDates = guideCache.getString("app_start_date", "");
            // The stored value is a JSON array of yyyy-MM-dd day strings; a null parse result is
            // replaced by a new empty list.
            List<String> dateList = JSON.parseArray(savedDates, String.class);
            if (dateList == null) {
                dateList = new ArrayList<>();
            }
            // Both branches add today only when it is absent, so the list keeps one entry per
            // distinct launch day: a second start on the same day leaves it unchanged, while a
            // start on a new day appends one entry.
            if (AppUtils.isCollectionEmpty(dateList)) {
                dateList.add(dateString);
            } else {
                if (!dateList.contains(dateString)) {
                    dateList.add(dateString);
                }
            }
            String jsonString = JSON.toJSONString(dateList);
            guideCache.put("app_start_date", jsonString);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void startProgress() {
        // Animates linearly from 0 to a target taken from randomInRange(95, 99) over 800 ms, so
        // the bar stops short of 100.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, AppUtils.randomInRange(95, 99));
        valueAnimator.setDuration(800);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.start();
        valueAnimator.addUpdateListener(animation -> {
            int animatorValue = (int) animation.getAnimatedValue();
            // The null check covers animation frames that arrive after the bound view is cleared.
            if (progressBar != null) {
                progressBar.setProgress(animatorValue);
            }
        });
    }


    /**
     * Chooses a path by the saved token. Without a token it polls haveSource once per second for
     * up to waitSeconds; the first tick that finds a source, or the end of the wait, calls
     * requestFirebaseCallback. With a token it applies language and guide text and activates at
     * once with the current source, which may be -1.
     */
    private void activateOrRequestCampaign(long waitSeconds) {
        // Captured before any waiting, so activationSuccess can report the whole time from here
        // until activation.
        long startTime = System.currentTimeMillis();
        boolean equalsEmpty = TextUtils.isEmpty(UserSession.getToken());
        if (equalsEmpty) {
            // Example: waitSeconds 20 gives a 20000 ms timer ticking every 1000 ms, so the cache
            // is checked about 20 times before onFinish.
            CountDownTimer timer = new CountDownTimer(waitSeconds * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    int sourceType = haveSource();
                    if (sourceType != -1) {
                        requestFirebaseCallback(sourceType, startTime);
                        // cancel stops further ticks and keeps onFinish from running, so this
                        // timer calls requestFirebaseCallback only once.
                        cancel();
                        Bundle bundle = new Bundle();
                        bundle.putString("sourceType", String.valueOf(sourceType));
                        bundle.putString("time", String.valueOf(millisUntilFinished));
                        AnalyticsLogger.logEvent(40017, bundle);
                    }
                }

                @Override
                public void onFinish() {
                    int sourceType = haveSource();
                    // On timeout the source may still be -1, and it is passed on unchanged.
                    requestFirebaseCallback(sourceType, startTime);
                    Bundle bundle = new Bundle();
                    bundle.putString("sourceType", String.valueOf(sourceType));
                    bundle.putString("time", String.valueOf(20000));
                    AnalyticsLogger.logEvent(40016, null);
                }
            };
            timer.start();
        } else {
            setLocalLanguage();
            setGuideText();
            int sourceType = haveSource();
            mPresenter.activate(sourceType, startTime);
        }

    }


    /**
     * Picks an entry of R.array.end_string by the index that randomInRange(0, length) returns and
     * shows it in the Impact font from assets; every activation path calls this just before
     * mPresenter.activate.
     */
    public final void setGuideText() {
        String[] endStrings = getResources().getStringArray(R.array.end_string);
        int index = AppUtils.randomInRange(0, endStrings.length);
        Typeface typeface = Typeface.createFromAsset(getAssets(), "ImpactFont.ttf");
        if (txtGuide != null) {
            txtGuide.setText(endStrings[index]);
            txtGuide.setTypeface(typeface);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public StartPresenter createPresenter() {
        return new StartPresenter();
    }

    @Override
    public void auditSuccess(HashMap<String, String> timeMap) {
        // Default wait in seconds. A null map, a missing key or an unparsable value keeps 20: "15"
        // gives a 15-second poll, while "abc" throws, is swallowed and leaves 20.
        long waitSeconds = 20;
        try {
            if (timeMap != null && timeMap.containsKey("DICT_AUDIT_WAIT_SECOND")) {
                String second = timeMap.get("DICT_AUDIT_WAIT_SECOND");
                waitSeconds = Long.parseLong(second);
            }
        } catch (Exception e) {
        }
        activateOrRequestCampaign(waitSeconds);
    }

    @Override
    public void activationFail(String error) {
        // Shows the error and logs status 0; nothing here retries or navigates, so the screen
        // stays as it is.
        ToastUtils.showLongToast(error);
        Bundle bundle = new Bundle();
        bundle.putString("status", "0");
        AnalyticsLogger.logEvent(40020, bundle);
    }

    @Override
    public void activationSuccess(AccountResponse accountResponse, long waitSeconds, int sourceType, long startTime) {
        Bundle paramsMap = new Bundle();
        // Elapsed milliseconds since startTime: a start at 1000 and a current time of 3500 log
        // 2500.
        paramsMap.putString("activationTime", String.valueOf(System.currentTimeMillis() - startTime));
        paramsMap.putString("status", "1");
        AnalyticsLogger.logEvent(40020, paramsMap);
        CacheManager.getDefault().put("activation_sourceType", sourceType);
        AccountResponse.AccountEntity login = accountResponse.getData();
        // Saves the session from the response data before the config request, which then runs with
        // the new session.
        UserSession.saveSession(login);
        AnalyticsLogger.logDeviceInfo();
        long currentTimeMillis = System.currentTimeMillis();
        // ConfigCallback receives the presenter and the moment the request was sent.
        new AccountApi().fetchConfig(new ConfigCallback(mPresenter, currentTimeMillis));
    }

    @Override
    public void noActivation() {
        // Returns early when FastClickGuard reports a repeat, so a second call in quick succession
        // does not send another config request.
        if (FastClickGuard.isFastClick()) {
            return;
        }
        AnalyticsLogger.logDeviceInfo();
        long currentTimeMillis = System.currentTimeMillis();
        new AccountApi().fetchConfig(new ConfigCallback(mPresenter, currentTimeMillis));
    }

    @Override
    public void noAudit() {
        // Uses the same 20-second wait that auditSuccess falls back to.
        activateOrRequestCampaign(20);
    }

    // 获取firebase 的渠道数据
    private void requestFirebaseCallback(int sourceType, long startTime) {
        // A non-empty KEY_SOURCE_FIREBASE cache entry skips the remote load and is parsed directly
        // in the else branch.
        String localFirebaseSource = CacheManager.getDefault().getString("KEY_SOURCE_FIREBASE", "");
        if (TextUtils.isEmpty(localFirebaseSource)) {
            RemoteConfigLoader.loadRemoteConfig(StartActivity.this, new RemoteConfigLoader.RemoteConfigCallback() {
                @Override
                public void onConfigLoad(String firebaseSource) {
                    // 5 秒兜底已用默认数据激活，迟到的回调不再激活
                    if (isDefaultFireBase) {
                        return;
                    }
                    // Set before any parsing, so a fallback timer that fires later does not
                    // activate a second time.
                    isFireBaseSuccess = true;
                    if (TextUtils.isEmpty(firebaseSource)) {
                        defaultData();
                    } else {
                        // 不为空，就存储到本地
                        try {
                            // Malformed JSON throws into the catch below, which applies defaults;
                            // a null result also applies defaults.
                            Source source = JSON.parseObject(firebaseSource, Source.class);
                            AppConfig.saveFirebaseSource(firebaseSource);
                            if (source != null) {
                                sourceForData(source);
                            } else {
                                defaultData();
                            }
                        } catch (Exception e) {
                            defaultData();
                        }
                    }
                    setGuideText();
                    mPresenter.activate(sourceType, startTime);
                }
            });
            // Fallback: after 5000 ms, if the remote callback has not handled a result, defaults
            // are applied and activation proceeds. onTick is empty because only the end of the
            // timer matters.
            countDownTimer = new CountDownTimer(5000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    if (!isFireBaseSuccess) {
                        defaultData();
                        setGuideText();
                        mPresenter.activate(sourceType, startTime);
                    }
                }
            };
            countDownTimer.start();
        } else {
            try {
                // A cached string that parses to null or fails to parse leads to defaults; either
                // way the path ends in setGuideText and activate, as the remote path does.
                Source source = AppUtils.parseJson(localFirebaseSource, Source.class);
                if (source != null) {
                    sourceForData(source);
                } else {
                    defaultData();
                }
            } catch (Exception e) {
                defaultData();
            }
            setGuideText();
            mPresenter.activate(sourceType, startTime);
        }
    }

    /**
     * Applies a source. idx 2 calls saveUsVersion(true) and any other idx calls
     * saveUsVersion(false). The source url becomes the API base URL, and prefixTrack becomes the
     * analytics event prefix, which is also cached under key_stiff. Language is applied last.
     */
    public final void sourceForData(Source source) {
        if (source.idx == 2) {
            AppConfig.saveUsVersion(true);
        } else {
            AppConfig.saveUsVersion(false);
        }
        ApiUrls.baseUrl = source.url;
        ApiUrls.setBaseUrl(ApiUrls.baseUrl);
        AnalyticsLogger.eventPrefix = source.prefixTrack;
        CacheManager.getDefault().put("key_stiff", AnalyticsLogger.eventPrefix);

        setLocalLanguage();
    }

    /**
     * Marks defaults as used and stores the marker string default as the source. The base URL and
     * event prefix keep their current values: the initView URL, unless sourceForData ran earlier.
     */
    private void defaultData() {
        isDefaultFireBase = true;
        AppConfig.saveFirebaseSource("default");
        setLocalLanguage();
        AnalyticsLogger.logEvent(40027, null);
    }

    /**
     * Without a cached campaign it applies defaults and activates at once. Otherwise it sends a
     * GET to /common/area on the current base URL with the campaign as the only parameter.
     * BackupHostCallback carries the same sourceType and startTime that backupAreaHostData takes.
     */
    public final void getBackupLocationHostApi(int sourceType, long startTime) {
        String campaign = CacheManager.getDefault().getString("key_kochava_campaign", "");
        if (TextUtils.isEmpty(campaign)) {
            defaultData();
            mPresenter.activate(sourceType, startTime);
        } else {
            HttpApi api = new AccountApi();
            BackupHostCallback callback = new BackupHostCallback(mPresenter, sourceType, startTime);
            HashMap params = KeyBuilder.singleEntryMap("campaign", campaign);
            api.getWithParams(ApiUrls.getBaseUrl() + "/common/area", params, callback);
            Bundle bundle = new Bundle();
            bundle.putString("campaign", campaign);
            AnalyticsLogger.logEvent(40029, bundle);
        }
    }

    /**
     * Calls saveUsVersion(true), switches both base URL fields to a fixed host, then reruns the
     * audit check against that host.
     */
    private void odaliForData() {
        AppConfig.saveUsVersion(true);
        ApiUrls.baseUrl = "https://ausapi.backend.example/water";
        ApiUrls.setBaseUrl("https://ausapi.backend.example/water");
        mPresenter.checkAudit();
    }

    // 查看缓存中是否有渠道
    private int haveSource() {
        CacheEntry cacheEntry = CacheManager.getDefault();
        // Only presence matters: any non-empty cached value yields 14, and an empty or missing one
        // yields -1, which the polling timer treats as no source.
        String localSource = cacheEntry.getString("key_kochava_reffer", "");
        if (!TextUtils.isEmpty(localSource)) {
            return 14;
        } else {
            return -1;
        }
    }


    private void startMain() {
        // Waits 800 ms, the same length as the progress animation, before opening MainActivity as
        // a new task and finishing. txtGuide supplies the handler, so it must still be bound here.
        txtGuide.postDelayed(() -> {
            AppUtils.startActivityNewTask(this, MainActivity.class);
            finish();
        }, 800);
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void logOutEvent(ErrorCodeEvent event) {
        // Runs on the main thread for each ErrorCodeEvent. Repeats that
        // FastClickGuard.isFrequentAction flags are dropped; otherwise the session and stored data
        // are cleared while this screen stays open.
        if (FastClickGuard.isFrequentAction()) {
            return;
        }
        UserSession.clearSession();
        DataCleaner.clear();
    }



    @Override
    public void backupAreaHostData(Source source, String firebaseSource, int sourceType, long startTime) {
        Bundle bundle = new Bundle();
        // A null source or an empty raw string counts as failure and gets defaults and status 0;
        // otherwise the raw string is saved and applied with status 1. Activation follows in both
        // cases with the original sourceType and startTime.
        if (source == null || TextUtils.isEmpty(firebaseSource)) {
            defaultData();
            bundle.putString("status", "0");
        } else {
            AppConfig.saveFirebaseSource(firebaseSource);
            sourceForData(source);
            bundle.putString("source", firebaseSource);
            bundle.putString("status", "1");
        }
        AnalyticsLogger.logEvent(40030, bundle);
        mPresenter.activate(sourceType, startTime);
    }

    @Override
    public void configSuccess(String lastUpdateTime,long startTime) {
        if (AppConfig.isWorkModeOn()) {
            AnalyticsLogger.logEvent(10008, null);
        }
        // Numeric settings are read as strings and converted with toIntSafe; the text and toast
        // values are passed through as strings.
        String adValidTime = AppConfig.getConfigValue("DICT_INTERSTITIAL_AD_VALID_TIME", "value");//间隔时间
        int value=AppUtils.toIntSafe(adValidTime);

        String misclickDelay = AppConfig.getConfigValue("DICT_AD_DISPLAY_MISCLICK_LIMIT", "delay");//误点击设置
        String misclickClick = AppConfig.getConfigValue("DICT_AD_DISPLAY_MISCLICK_LIMIT", "click");//误点击设置
        String misclickTime = AppConfig.getConfigValue("DICT_AD_DISPLAY_MISCLICK_LIMIT", "time");//误点击设置
        String misclickText1 = AppConfig.getConfigValue("DICT_AD_DISPLAY_MISCLICK_LIMIT", "text1");//误点击设置
        String misclickText2 = AppConfig.getConfigValue("DICT_AD_DISPLAY_MISCLICK_LIMIT", "text2");//误点击设置
        String misclickToast1 = AppConfig.getConfigValue("DICT_AD_DISPLAY_MISCLICK_LIMIT", "toast1");//误点击设置
        String misclickToast2 = AppConfig.getConfigValue("DICT_AD_DISPLAY_MISCLICK_LIMIT", "toast2");//误点击设置
        String misclickTimeout = AppConfig.getConfigValue("DICT_AD_DISPLAY_MISCLICK_LIMIT", "timeout");//误点击设置
        String misclickBannerLoading = AppConfig.getConfigValue("DICT_AD_DISPLAY_MISCLICK_LIMIT", "bannerLoading");//误点击设置

        AdGlobalParams.Builder builder = new AdGlobalParams.Builder();
        builder.interstitialValidTime = value;
        builder.misclickDelay = AppUtils.toIntSafe(misclickDelay);
        builder.misclickTime = AppUtils.toIntSafe(misclickTime);
        builder.misclickClick = AppUtils.toIntSafe(misclickClick);
        builder.misclickText1 = misclickText1;
        builder.misclickText2 = misclickText2;
        builder.misclickToast1 = misclickToast1;
        builder.misclickToast2 = misclickToast2;
        builder.misclickBannerLoading = AppUtils.toIntSafe(misclickBannerLoading);
        builder.misclickTimeout = AppUtils.toIntSafe(misclickTimeout);
        // AdManager and AdLauncher each get an AdGlobalParams built from the same builder values.
        AdManager.getInstance().globalParams = new AdGlobalParams(builder);
        AdLauncher.getInstance().globalParams = new AdGlobalParams(builder);
        // Navigation starts only after the ad parameters are set.
        startMain();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy, matching the register call in initView, so EventBus
        // stops delivering events to this activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
