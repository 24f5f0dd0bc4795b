/*
 * Builds the account screen: a header with avatar, name, balance or a login prompt, and a
 * non-scrolling list of action rows. initView binds the views and calls requestAboutRoundModel,
 * which builds parallel icon, type and name lists once and hands UIAccountBean rows to
 * AccountUIAdapter. onResume then re-applies only the header, using roundModel in work mode or
 * normalModel otherwise. Row taps come back through onAccountItemClick, which dispatches on the
 * row type to activities, web pages or an EventBus post. The fragment registers on EventBus in
 * onCreate, unregisters in onDestroy, and refreshes the pf figure whenever a RewardModel event
 * arrives.
 */
package com.evtator.water.account.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evtator.common.api.model.MemberAccount;
import com.evtator.common.api.model.UserInfoDetail;
import com.evtator.common.api.model.model.TasksItem;
import com.evtator.common.base.view.fragment.BaseFragment;
import com.evtator.water.R;
import com.evtator.water.account.view.activity.PfRecordActivity;
import com.evtator.water.account.view.activity.SettingActivity;
import com.evtator.water.account.view.activity.ThirdLoginActivity;
import com.evtator.water.account.view.activity.WaterRecordActivity;
import com.evtator.water.account.view.adapter.AccountUIAdapter;
import com.evtator.water.adhelp.AdTestActivity;
import com.evtator.water.main.view.CheckinRewdDialog;
import com.evtator.water.water.model.UIAccountBean;
import com.evtator.water.web.view.WebViewActivity;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupType;

import app.update.AppUtils;
import app.update.UpdateChecker;
import app.util.AnalyticsLogger;
import app.util.AppConfig;
import app.util.FastClickGuard;
import app.util.UserSession;
import app.util.cache.CacheManager;
import app.util.cache.CacheEntry;
import account.view.language.LanguageDialog;
import app.home.model.IndexHolder;
import app.home.model.RewardModel;
import app.startup.LocaleHelper;
import app.net.api.config.ApiUrls;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the adapter's row listener and as the click listener for the check-in icon and the
 * language button, both of which initView wires to this instance.
 */
public class AccountFragment extends BaseFragment<Object, app.base.presenter.ViewRef<Object>>
        implements AccountUIAdapter.OnAccountItemListener, View.OnClickListener {
    public SimpleDraweeView userIcon;
    /**
     * Set only by the update-check callback in requestAboutRoundModel; a type 8 tap does nothing
     * while it is null or empty.
     */
    public String updateUrl;
    public LinearLayout infoLayout;
    public TextView userBal;
    public RecyclerView rvAccountInfo;
    public TextView loginTv;
    public LinearLayout llUserLu;
    public SimpleDraweeView checkInIcon;
    public TextView userName;
    public TextView userLu;
    public ImageView langChange;
    /**
     * uiAccountBeans holds the finished rows; the icon and type lists below are parallel, so index
     * i of each describes the same row.
     */
    public List<UIAccountBean> uiAccountBeans;
    public List<Integer> accountTypeList, accountIconList;
    public AccountUIAdapter accountUIAdapter;
    @Override
    public void onClick(View v) {
        // Only the check-in icon and the language changer are routed here; any other id falls
        // through the switch with no effect.
        switch (v.getId()){
            case R.id.iv_account_check_in:
                // show check in dialog
                if (FastClickGuard.isFastClick()) {
                    return;
                }
                showCheckInDialog();
                break;
            case R.id.language_changer:
                BasePopupView languageDialog = new LanguageDialog(getActivity());
                getActivity();
                // A fresh PopupInfo with no shadow, no animation and the tapped view as anchor
                // replaces the dialog's own popupInfo before show() is called.
                PopupInfo popupInfo = new PopupInfo();
                popupInfo.hasShadowBg = false;
                popupInfo.popupAnimation = PopupAnimation.NoAnimation;
                popupInfo.atView = v;
                if (languageDialog instanceof CenterPopupView) {
                    PopupType type = PopupType.Center;
                } else if (languageDialog instanceof BottomPopupView) {
                    PopupType type = PopupType.Bottom;
                } else {
                    PopupType type = PopupType.AttachView;
                }
                languageDialog.popupInfo = popupInfo;
                languageDialog.show();
                break;
        }
    }
    /**
     * Shared by both header modes for the login prompt: it logs a mode-specific analytics event,
     * then opens ThirdLoginActivity as a new task.
     */
    public View.OnClickListener loginListener = v -> {
        if (AppConfig.isWorkModeOn()) {
            AnalyticsLogger.logEvent(50008, null);
        } else {
            AnalyticsLogger.logEvent(50009, null);
        }
        AppUtils.startActivityNewTask(getActivity(), ThirdLoginActivity.class);
    };

    @Override
    public void onResume() {
        // Runs on every resume so a login or logout done on another screen shows when the user
        // returns; the rows built in initView are not rebuilt here.
        super.onResume();
        if (AppConfig.isWorkModeOn()) {
            roundModel();
        } else {
            normalModel();
        }
    }


    /**
     * Delivered on the main thread, so setting text on userLu is allowed. The event's contents are
     * ignored and pf is re-read from UserSession. The null check covers an event that arrives
     * before initView has bound the view, since registration already happens in onCreate.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAccountRefresh(RewardModel event) {
        UserInfoDetail userInfoDetail = UserSession.getUserInfoDetail();
        if (userInfoDetail != null) {
            MemberAccount account = userInfoDetail.account;
            if (account != null) {
                if (userLu!=null) {
                    userLu.setText(String.valueOf(account.pf));
                }
            }
        }
    }

    /**
     * Normal-mode header: shows the pf row, the welcome name and the avatar, then either the
     * balance when logged in or the login prompt when not.
     */
    private void normalModel() {
        if (UserSession.isLoggedIn()) {
            UserInfoDetail userInfoDetail = UserSession.getUserInfoDetail();
        }

            llUserLu.setVisibility(View.VISIBLE);
            // setOnClickListener replaces the previous listener, so running this on every resume
            // does not stack handlers.
            llUserLu.setOnClickListener(v -> {
                Intent intentRecord=new Intent(getContext(),PfRecordActivity.class);
                startActivity(intentRecord);
                AnalyticsLogger.logEvent(10010, null);
            });
            String[] wordList = AppConfig.getWordList();

        if (wordList != null) {
            // Indices 4 and 14 are read without a length check; a list shorter than 15 throws, the
            // catch absorbs it, and the name may already be set while the balance keeps its
            // earlier text.
            try{
                userName.setText(getString(R.string.water_ui_welcome,wordList[4]));
                userBal.setText(getString(R.string.water_ui_account_balance,wordList[14]));
            }catch (Exception e){
                e.getMessage();
            }
        }
        userName.setVisibility(View.VISIBLE);
        userIcon.setVisibility(View.VISIBLE);
        // Built as base URL + "icon/" + language code + file name, so a language code of "en"
        // yields a path ending in icon/enic_gd_con.png.
        String domainURL = ApiUrls.getBaseUrl() + "icon/" + LocaleHelper.getLanguageCode() + "ic_gd_con.png";
        AppUtils.loadImageUri(domainURL, userIcon);
        if (UserSession.isLoggedIn()) {
            loginTv.setVisibility(View.GONE);
            userBal.setVisibility(View.VISIBLE);
        } else {
            userBal.setVisibility(View.GONE);
            loginTv.setVisibility(View.VISIBLE);
            loginTv.setOnClickListener(loginListener);
            // The cast requires loginTv to sit inside a LinearLayout; the margin is 20dp here,
            // against 50dp in work mode, where the avatar above it is hidden.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) loginTv.getLayoutParams();
            layoutParams.topMargin = AppUtils.dpToPx(20.0F);
            loginTv.setLayoutParams(layoutParams);
        }
    }

    /**
     * Work-mode header: the balance and pf row are always hidden; a logged-in user sees only a
     * fixed local avatar, a logged-out user only the login prompt.
     */
    private void roundModel() {
        userBal.setVisibility(View.GONE);
        llUserLu.setVisibility(View.GONE);
        if (UserSession.isLoggedIn()) {
            userIcon.setActualImageResource(R.drawable.ic_person_self_icon);
            userIcon.setVisibility(View.VISIBLE);
            userName.setVisibility(View.GONE);
            loginTv.setVisibility(View.GONE);
        } else {
            userIcon.setVisibility(View.GONE);
            loginTv.setVisibility(View.VISIBLE);
            loginTv.setOnClickListener(loginListener);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) loginTv.getLayoutParams();
            layoutParams.topMargin = AppUtils.dpToPx(50.0F);
            loginTv.setLayoutParams(layoutParams);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_account;
    }

    @Override
    public void initView() {
        super.initView();
        userIcon=rootView.findViewById(R.id.user_icon);
        infoLayout = rootView.findViewById(R.id.info_layout);

        rvAccountInfo = rootView.findViewById(R.id.rv_account_info);
        userName = rootView.findViewById(R.id.user_name);
        userLu = rootView.findViewById(R.id.user_lu);
        userBal = rootView.findViewById(R.id.user_bal);
        loginTv = rootView.findViewById(R.id.login_tv);

        llUserLu = rootView.findViewById(R.id.ll_user_lu);
        checkInIcon = rootView.findViewById(R.id.iv_account_check_in);
        langChange=rootView.findViewById(R.id.language_changer);
        checkInIcon.setOnClickListener(this);

        uiAccountBeans = new ArrayList();
        // In the US version the language button stays hidden. Otherwise it is shown, and
        // KEY_CURRENT_LANG from CacheManager picks its image: 0 shows immi_egypt_lang, any other
        // value shows immi_english_lang.
        if (AppConfig.isUsVersion()) {
            if (AppUtils.isIndonesian()) {
                langChange.setVisibility(View.GONE);
            }else {
                langChange.setVisibility(View.GONE);
            }
        }else {
            langChange.setVisibility(View.VISIBLE);
            langChange.setOnClickListener(this);
            CacheEntry locationStorage=CacheManager.getInstance();

            int currentLang=locationStorage.getInt("KEY_CURRENT_LANG",0);
            if (currentLang==0) {
                langChange.setImageResource(R.drawable.immi_egypt_lang);
            }else{
                langChange.setImageResource(R.drawable.immi_english_lang);
            }

        }

        accountTypeList = new ArrayList<>();
        accountIconList = new ArrayList<>();
        accountUIAdapter = new AccountUIAdapter(getActivity());

        // Vertical scrolling is turned off in the layout manager, so the list itself never scrolls
        // its rows.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity()){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvAccountInfo.setLayoutManager(layoutManager);
        rvAccountInfo.setAdapter(accountUIAdapter);
        accountUIAdapter.setOnAccountItemListener(this);

        // Must come after the lists and adapter above exist, since it appends to those lists and
        // calls setDatas on the adapter.
        requestAboutRoundModel();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The guard stops register from being called twice for the same instance, which EventBus
        // rejects with an exception.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    /**
     * The row set is chosen once, from the work-mode flag at call time. onResume only re-applies
     * the header, so the rows do not change on resume. Every step appends to the lists, which
     * initView creates just before this call. Any exception stops the build, is printed, and the
     * adapter may then never receive data.
     */
    public void requestAboutRoundModel() {
        boolean roundModel = AppConfig.isWorkModeOn();
        try {
            String[] accountAboutsNormal;
            if (roundModel) {
                accountAboutsNormal = getResources().getStringArray(R.array.water_ui_account_about_round);
            } else {
                // There are always 8 slots. If the word list is null or has under 12 words, every
                // name stays null but the rows are still built.
                accountAboutsNormal = new String[8];
                String[] wordList = AppConfig.getWordList();
                if (wordList != null && wordList.length > 11) {
                    accountAboutsNormal[0] = getResources().getString(R.string.water_ui_about_to_save, wordList[11]);
                    accountAboutsNormal[1] = getResources().getString(R.string.water_ui_distributed,wordList[9]);
                    accountAboutsNormal[2] = getResources().getString(R.string.water_ui_withdraw_record);
                    accountAboutsNormal[3] = getResources().getString(R.string.drink_history_record);
                    accountAboutsNormal[4] = getResources().getString(R.string.account_get_setting);
                    accountAboutsNormal[5] = getResources().getString(R.string.water_ui_about_new_person_guide);
                    accountAboutsNormal[6] = getResources().getString(R.string.water_ui_agent_notice);
                    accountAboutsNormal[7] = getResources().getString(R.string.water_ui_about_us);
                }
            }

            if (!roundModel) {
                String imageBpUrl=ApiUrls.getCdnUrl() + "app/icon/" + LocaleHelper.getLanguageCode() + "ic_checkin_award.png";
                checkInIcon.setImageURI(imageBpUrl);
                // Normal mode yields eight icons in the order income, senior, invite, water,
                // version, advertisement, wechat, us, matching the eight name slots; work mode
                // keeps only water, version, wechat and us.
                accountIconList.add(R.drawable.ic_account_about_income);
                accountIconList.add(R.drawable.ic_account_about_senior);
                accountIconList.add(R.drawable.ic_account_about_invite);
            }

            accountIconList.add(R.drawable.ic_account_about_water);
            accountIconList.add(R.drawable.ic_account_apk_version);

            if (!roundModel) {
                accountIconList.add(R.drawable.ic_account_about_advertisement);
            }
            accountIconList.add(R.drawable.ic_account_about_wechat);
            accountIconList.add(R.drawable.ic_account_about_us);

            if (!roundModel) {
                // Types follow the same order: normal mode gives 0, 3, 4, 1, 2, 5, 6, 8 and work
                // mode gives 1, 2, 6, 8, so row i pairs icon i with name i and type i.
                accountTypeList.add(0);
                accountTypeList.add(3);
                accountTypeList.add(4);
            }

            accountTypeList.add(1);
            accountTypeList.add(2);

            if (!roundModel) {
                accountTypeList.add(5);
            }

            accountTypeList.add(6);
            accountTypeList.add(8);

            // The loop is driven by the icon count, so the name array and type list need at least
            // that many entries; a shorter one throws, the catch below stops the build, and
            // setDatas is skipped.
            for (int i = 0; i < accountIconList.size(); i++) {
                UIAccountBean uiAccountBean = new UIAccountBean();
                uiAccountBean.setIcon(accountIconList.get(i));
                uiAccountBean.setName(accountAboutsNormal[i]);
                uiAccountBean.setType(accountTypeList.get(i));
                uiAccountBeans.add(uiAccountBean);
            }
            accountUIAdapter.setDatas(uiAccountBeans);

            if(!roundModel){
                checkInIcon.setVisibility(View.VISIBLE);
                // The update check runs only in normal mode. Its callback stores the URL for type
                // 8 taps and calls canUpdate, which onAccountItemClick later reads through
                // isNeedUpdate.
                UpdateChecker updateChecker = new UpdateChecker();
                updateChecker.checkUpdate(getActivity(), updateUrl -> {
                    this.updateUrl = updateUrl;
                    accountUIAdapter.canUpdate();
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * show check in dialog
     */
    public void showCheckInDialog() {
        // Creates the dialog with a null argument and shows it through getFragmentManager(), the
        // manager that holds this fragment.
        CheckinRewdDialog checkInDialog = CheckinRewdDialog.newInstance(null);
        checkInDialog.show(getFragmentManager());
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy so no RewardModel event reaches the fragment while it
        // is being torn down.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
    @Override
    public void onAccountItemClick(UIAccountBean uiAccountBean, int position) {
        // Dispatches on the row's type, not its list position; type 7 has a case here but
        // requestAboutRoundModel never adds it.
        switch (uiAccountBean.getType()) {
            case 7:
                AppUtils.startWebActivity(getActivity(), WebViewActivity.class,uiAccountBean.getName(), "https://www.sina.com.cn");
                break;
            case 9:// ad test screen, never added to the list
                startActivity(new Intent(getContext(),AdTestActivity.class));
                break;
            case 1:// water list record
                AppUtils.startActivityNewTask(getActivity(), WaterRecordActivity.class);
                AnalyticsLogger.logEvent(50002, null);
                break;
            case 2: // to setting (normal and round mode)
                AppUtils.startActivityNewTask(getActivity(), SettingActivity.class);
                AnalyticsLogger.logEvent(50003, null);
                break;
            case 0:// switch the main tab
                // IndexHolder(3) goes to the default bus, and whichever subscriber handles it does
                // the tab switch; this fragment starts no activity for this row.
                EventBus.getDefault().post(new IndexHolder(3));
                AnalyticsLogger.logEvent(50001, null);
                break;
            case 3:// needs login before the page opens
                // The analytics event below is logged in both branches, including when a
                // logged-out user is sent to login instead.
                if (!UserSession.isLoggedIn()) {
                    AppUtils.startActivityNewTask(getActivity(), ThirdLoginActivity.class);
                } else {
                    AppUtils.openWebPage(AppConfig.getConfigValue("DICT_XT_URL_V2", "href"), (TasksItem) null);
                }
                AnalyticsLogger.logEvent(50004, null);
                break;
            case 4:
                AppUtils.openWebPage(AppConfig.getConfigValue("DICT_XT_RECORD_URL", "href"), (TasksItem) null);
                AnalyticsLogger.logEvent(50005, null);
                break;
            case 5:
                String aboutAward = AppConfig.getConfigValue("DICT_H5_LINK", "question");
                // A missing or empty link skips opening the page, yet the analytics event is still
                // logged; the row's name is passed along with the link.
                if (!TextUtils.isEmpty(aboutAward)) {
                    AppUtils.startWebActivity(getActivity(), WebViewActivity.class, uiAccountBean.getName(), aboutAward);
                }
                AnalyticsLogger.logEvent(50006, null);
                break;
            case 6:
                String newPeopleGuide = AppConfig.getConfigValue("DICT_H5_LINK", "term");
                // Same pattern as type 5 but reads the "term" entry of DICT_H5_LINK; an empty
                // value opens nothing while the event is still logged.
                if (!TextUtils.isEmpty(newPeopleGuide)) {
                    AppUtils.startWebActivity(getActivity(), WebViewActivity.class, uiAccountBean.getName(), newPeopleGuide);
                }
                AnalyticsLogger.logEvent(50007, null);
                break;
            case 8:
                //check new version update URL is available
                if (accountUIAdapter.isNeedUpdate() &&
                    !TextUtils.isEmpty(updateUrl)) {
                    //if url not supported open it use web view inner app
                    boolean result = app.util.AppUtils.openUrl(getActivity(), updateUrl);
                    // When openUrl returns false, the URL goes to the in-app WebViewActivity under
                    // KEY_WEB_URL with FLAG_ACTIVITY_NEW_TASK added, and the analytics event is
                    // logged only on this fallback path.
                    if (!result) {
                        Intent intent = new Intent(getActivity(), WebViewActivity.class);
                        Bundle bundle=new Bundle();
                        bundle.putString("KEY_WEB_URL",updateUrl);
                        intent.putExtras(bundle);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getActivity().startActivity(intent);
                        AnalyticsLogger.logEvent(50016, null);
                    }
                }
                break;
        }
    }
}
