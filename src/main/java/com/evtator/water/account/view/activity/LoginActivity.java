/*
 * Two-step phone login screen. In step one the user picks an area code from a spinner filled from
 * config and enters a number. The next button checks that number with the server and requests an
 * SMS code; on success nextStep switches to step two and starts a 60 second resend count-down. In
 * step two the code field submits the login by itself once it holds at least four characters, and
 * isMultiLogin keeps a second request out until the first one answers. A successful login saves
 * the account, posts an EventBus event and closes the screen, while back in step two returns to
 * step one.
 */
package com.evtator.water.account.view.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.evtator.common.api.model.AccountData;
import com.evtator.common.api.model.AccountResponse;
import com.evtator.common.base.view.activity.BaseActivity;
import com.evtator.common.net.response.BaseResponse;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.evtator.water.R;
import com.evtator.water.web.view.WebViewActivity;

import app.event.PlaceholderEvent;
import app.task.TaskApi;
import app.http.callback.JsonResponseCallback;
import app.update.AppUtils;
import app.util.AnalyticsLogger;
import app.util.AnimUtils;
import app.util.AppConfig;
import app.util.ToastUtils;
import app.util.UserSession;

import app.net.api.config.ApiUrls;
import ads.common.text.key.KeyBuilder;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

public class LoginActivity extends BaseActivity<Object, app.base.presenter.ViewRef<Object>> implements View.OnClickListener {

    public EditText edtPhone, edtSms;
    public TextView tvSms, tvResend;
    public ImageView leftIcon;
    public CountdownView loginCountDownView;
    /**
     * Set just before a login request and cleared in both of its callbacks; it blocks repeated
     * auto-submits in between.
     */
    public boolean isMultiLogin;
    public TextView tvLoginNext, loginDesc;
    public MaterialSpinner spinner;
    public LinearLayout termsLayout;
    public TextView btnUserAgree;
    /**
     * The area code joined with the entered digits by KeyBuilder.appendPhone; the SMS and login
     * requests use it.
     */
    public String phoneNumber;
    public String oldPhoneNumber;// 存储旧的phone
    /**
     * Area codes from config; stays null when the config value is empty.
     */
    public String areaArrays[];

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void initView() {
        super.initView();
        leftIcon = findViewById(R.id.iv_left_back);
        leftIcon.setOnClickListener(this);
        loginDesc = findViewById(R.id.login_descs);
        edtPhone = findViewById(R.id.edt_phone);
        tvLoginNext = findViewById(R.id.login_next);
        // Clicks on the next button are registered through ClickThrottle with a 2000 ms
        // minInterval instead of directly.
        AnimUtils.ClickThrottle nextThrottle = new AnimUtils.ClickThrottle(tvLoginNext);
        nextThrottle.minInterval = 2000L;
        nextThrottle.setOnClickListener(this);
        btnUserAgree = findViewById(R.id.btn_user_agree);
        btnUserAgree.setOnClickListener(this);
        edtSms = findViewById(R.id.edt_sms_code);
        tvSms = findViewById(R.id.tv_sign_in);
        tvSms.setOnClickListener(this);
        loginCountDownView = findViewById(R.id.login_count_down_view);
        tvResend = findViewById(R.id.tv_resend);
        termsLayout=findViewById(R.id.layout_term) ;

        spinner=findViewById(R.id.spinner);

        // The config value is comma-separated: "a,b" gives two entries, a value without commas
        // gives one, and an empty value leaves the spinner unfilled and areaArrays null.
        String areaList = AppConfig.getConfigValue("DICT_SMS_AREA_LIST", "value");
        if (!TextUtils.isEmpty(areaList)) {
            if (areaList.contains(",")) {
                areaArrays = areaList.split(",");
            } else {
                areaArrays = new String[]{areaList};
            }
            spinner.setItems(areaArrays);
            // Index 0 is selected so that getSelectedIndex points at a real entry when
            // checkUserRegister reads it.
            spinner.setSelectedIndex(0);
            spinner.setOnItemSelectedListener((MaterialSpinner.OnItemSelectedListener<String>) (view, position, id, item) -> {
                edtPhone.requestFocus();
            });
            spinner.setOnNothingSelectedListener(spinner1 -> spinner1.getSelectedIndex());
        }


        //隐藏键盘触点
        RelativeLayout relativeLayout = findViewById(R.id.parentView);
        //获取InputMethodManager
        relativeLayout.setOnTouchListener((v, event) -> {
            EditText et = edtPhone;
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (imm.isActive(et)) {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                }
            }
            // Returning false leaves the touch unconsumed for the views underneath.
            return false;
        });
    }

    /**
     * 校验输入
     */
    private void initTextWatcher() {
        // Every edit of the code field runs setLoginBtnState, so typing the fourth character
        // submits the login.
        edtSms.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                setLoginBtnState();
            }
        });
    }

    //输入框控制键盘 登录
    private void initImOption() {
        // The keyboard's Done action runs the same check and consumes the action; other actions
        // return false and get the default handling.
        edtSms.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_DONE:
                        setLoginBtnState();
                        return true;
                }
                return false;
            }
        });
    }

    private boolean checkInputComplete() {
        //判断验证码长度
        if (TextUtils.isEmpty(edtSms.getText().toString())) {
            return false;
        }
        // Only a minimum of 4 characters is checked: "123" fails, while "1234" and "123456" pass.
        if (edtSms.getText().toString().length() < 4) {
            return false;
        }
        return true;
    }

    private void setLoginBtnState() {
        // The flag is set before onClickLogin, so a text change and a Done action arriving
        // together send one request; only login's callbacks reset it.
        if (checkInputComplete()) {
            if (isMultiLogin) {
                return;
            }
            isMultiLogin = true;
            onClickLogin();
        }
    }

    public void nextStep(boolean samePhone) {
        AppUtils.hideKeyboard(edtPhone, this);
        edtPhone.setVisibility(View.GONE);
        tvLoginNext.setVisibility(View.GONE);
        btnUserAgree.setVisibility(View.GONE);
        loginDesc.setBackgroundResource(R.color.transparent);
        // The prompt is formatted with the full number, including the area code.
        loginDesc.setText(String.format(getString(R.string.login_sms_code), phoneNumber));
        termsLayout.setVisibility(View.GONE);
        spinner.setVisibility(View.GONE);
        edtSms.setVisibility(View.VISIBLE);
        edtSms.requestFocus();

        EditText edit = edtSms;
        if (edit != null) {
            InputMethodManager keyboard = (InputMethodManager) getSystemService(getApplicationContext().INPUT_METHOD_SERVICE);
            keyboard.showSoftInput(edit, InputMethodManager.SHOW_FORCED);
            keyboard.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }

        tvSms.setVisibility(View.VISIBLE);
        // A resend view that is still disabled means an earlier count-down is running, so the
        // count-down view stays visible.
        if (tvResend.isEnabled()) {
            loginCountDownView.setVisibility(View.GONE);
        } else {
            loginCountDownView.setVisibility(View.VISIBLE);
        }
        tvResend.setVisibility(View.VISIBLE);
        initTextWatcher();
        initImOption();
        // samePhone is true when the same number is entered again. The SMS step is then shown without a
        // new code or count-down.
        if (!samePhone) {
            startCountDown();
        }
    }

    public void firstStep() {
        edtPhone.setVisibility(View.VISIBLE);
        tvLoginNext.setVisibility(View.VISIBLE);
        btnUserAgree.setVisibility(View.VISIBLE);
        loginDesc.setText("");
        loginDesc.setBackgroundResource(AppUtils.pickLocalizedValue(this,
                R.drawable.iv_phone_login_only, 0,0, 0,0, R.drawable.iv_phone_login, 0));
        termsLayout.setVisibility(View.VISIBLE);
        spinner.setVisibility(View.VISIBLE);
        // Clearing the code fires the text watcher, but checkInputComplete fails on an empty code,
        // so no login starts.
        edtSms.setText("");
        edtSms.setVisibility(View.GONE);
        tvSms.setVisibility(View.GONE);
        loginCountDownView.setVisibility(View.GONE);
        // INVISIBLE keeps the resend view's space in the layout, unlike the views set to GONE.
        tvResend.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The back icon and tv_sign_in share one path. In step two, where the phone field is
            // GONE, they return to step one; in step one they close the screen.
            case R.id.iv_left_back:
            case R.id.tv_sign_in:
                if (edtPhone.getVisibility()==View.GONE){
                    firstStep();
                    break;
                }
                AppUtils.hideKeyboard(edtPhone, this);
                finish();
                break;
            case R.id.login_next:
                checkUserRegister(edtPhone.getText().toString());
                break;
            case R.id.tv_resend:
                onClickSms();
                break;
            case R.id.btn_user_agree:
                String link = AppConfig.getConfigValue("DICT_H5_LINK", "term");
                // The agreement page opens only when the configured link is non-empty.
                if (!TextUtils.isEmpty(link)) {
                    AppUtils.startWebActivity(this, WebViewActivity.class, getString(R.string.user_agreement), link);
                }
                break;
        }
    }

    public void checkUserRegister(String phone) {
        //如果phone 不等于旧的phone 值 再次发送请求
        // The full number with area code goes into phoneNumber and is compared with
        // oldPhoneNumber, so another area code with the same digits sends a new code.
        StringBuilder phoneBuilder= new StringBuilder();
        // Without configured areas, the literal "91" is used as the area code.
        phoneNumber=KeyBuilder.appendPhone(phoneBuilder,
                areaArrays == null ? "91" : areaArrays[spinner.getSelectedIndex()], phone);
        if (!phoneNumber.equals(oldPhoneNumber)) {
            showLoading();
            String account = phoneNumber;
            // A 200 code goes on to the SMS request and keeps the loading shown until that request
            // dismisses it; any other code just dismisses it, with no toast.
            new TaskApi().getWithParams(ApiUrls.getBaseUrl() + "/account/available",
                    KeyBuilder.buildParamMap("account", account),
                    new JsonResponseCallback<BaseResponse>() {
                        @Override
                        public void onSuccess(BaseResponse response) {
                            if (response != null && response.getCode() == 200) {
                                onClickSms();
                            } else {
                                dismissLoading();
                            }
                        }

                        @Override
                        public void onFailure(int errorCode, String msg) {
                            AppUtils.hideKeyboard(edtPhone, LoginActivity.this);
                            ToastUtils.showLongToast(msg);
                            dismissLoading();
                        }
                    });
        } else {
            nextStep(true);
        }
    }

    private void onClickLogin() {
        // The account comes from phoneNumber, set in checkUserRegister, not from the phone field.
        String sms = edtSms.getText().toString();
        String account = phoneNumber;
        login(account, sms);
        AnalyticsLogger.logEvent(60001, null);
    }

    private void onClickSms() {
        // phone captures phoneNumber at call time, so oldPhoneNumber records the number the code
        // was sent to even if phoneNumber changes before the reply.
        String phone = phoneNumber;
        HashMap params = new HashMap<>();
        params.put("rand", "login");
        params.put("mobile", phoneNumber);
        new TaskApi().getWithParams(ApiUrls.getBaseUrl()+ "/common/sms",
                params,
                new JsonResponseCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse result) {
                    dismissLoading();
                    //正常流程
                    nextStep(false);
                    // oldPhoneNumber changes only on success, so after a failed send the same
                    // number sends a new request.
                    oldPhoneNumber = phone;
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ToastUtils.showLongToast(msg);
                dismissLoading();
            }
        });
    }

    public void login(String account, String token) {
        HashMap params = new HashMap<>();
        // The code typed by the user goes in as verifycode, and the inviter fields are sent as
        // null.
        params.put("source", "app");
        params.put("mobile", account);
        params.put("verifycode", token);
        params.put("inviterCode", null);
        params.put("inviterChannel", null);
        new TaskApi().postWithParams(ApiUrls.getBaseUrl()+ "/login",
                params, new JsonResponseCallback<AccountResponse>() {
            @Override
            public void onSuccess(AccountResponse response) {
                // A reply without data neither saves the account nor reports a failure, but the
                // flag is still reset, so editing the code submits again.
                if(response.getData()!=null) {
                    Bundle arg = new Bundle();
                    arg.putString("source", "Phone");
                    AnalyticsLogger.logEvent(60004, arg);
                    AccountData accountData = response.getData();
                    loginSuccess(accountData);
                }
                isMultiLogin = false;
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                AppUtils.hideKeyboard(edtSms, LoginActivity.this);
                ToastUtils.showLongToast(msg);
                // Resetting the flag lets the next code edit submit again.
                isMultiLogin = false;
                Bundle arg = new Bundle();
                arg.putString("source", "Phone");
                AnalyticsLogger.logEvent(60002, arg);
            }
        });
    }

    /**
     * Disables resend for 60000 ms. The end listener re-enables it, hides the count-down and
     * installs its click handler through ClickThrottle with 1500 ms, so tv_resend has no click
     * handler before the first count-down ends.
     */
    public void startCountDown() {
        loginCountDownView.setVisibility(View.VISIBLE);
        tvResend.setEnabled(false);
        tvResend.setTextColor(getResources().getColor(R.color.grey_color_19));
        loginCountDownView.start(60000);
        CountdownView.OnCountdownIntervalListener intervalListener = new CountdownView.OnCountdownIntervalListener() {
            public void onInterval(CountdownView cv, long remainTime) {}
        };
        loginCountDownView.setOnCountdownIntervalListener(1000L, intervalListener);
        loginCountDownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView countdownView) {
                tvResend.setEnabled(true);
                loginCountDownView.setVisibility(View.GONE);
                AnimUtils.ClickThrottle resendThrottle = new AnimUtils.ClickThrottle(tvResend);
                resendThrottle.minInterval = 1500L;
                resendThrottle.setOnClickListener(LoginActivity.this);
                tvResend.setTextColor(getResources().getColor(R.color.orange_color_02));
            }
        });
    }

    private void loginSuccess(AccountData account) {
        // 保存账号信息
        UserSession.saveAccount(account);
        ToastUtils.showShortToast(getString(R.string.login_success));
        // Posted after saveAccount, so the account is stored before subscribers are notified.
        EventBus.getDefault().post(new PlaceholderEvent());
        AppUtils.hideKeyboard(edtSms, this);
        finish();
    }
}
