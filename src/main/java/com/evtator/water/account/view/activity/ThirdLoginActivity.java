/*
 * Login screen offering Facebook, Google and a phone sign-up path. Facebook and Google are
 * registered as networks on a shared static EasyLogin, with this activity as their listener.
 * Results come back through onActivityResult, which hands them to every network. A successful
 * network calls onLoginSuccess, and handleAccessToken picks the path. Facebook tokens go straight
 * to the backend /login call in googleWithFaceBook. Google tokens first sign in to Firebase, and
 * the Firebase ID token from FirebaseLoginListener and TokenFetchListener is what gets posted. On
 * a backend success the account is saved, an event is posted and the screen closes.
 */
package com.evtator.water.account.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.FacebookException;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.internal.Validate;
import com.facebook.login.LoginResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthCredential;
import com.evtator.common.api.model.AccountData;
import com.evtator.common.api.model.AccountResponse;
import com.evtator.common.base.view.activity.BaseActivity;
import com.evtator.water.R;
import com.evtator.water.login.networks.SocialNetwork;
import com.evtator.water.login.networks.SocialNetwork.Network;
import com.evtator.water.web.view.WebViewActivity;
import com.safedk.android.utils.Logger;

import app.base.api.HttpApi;
import app.base.presenter.ViewRef;
import app.event.PlaceholderEvent;
import app.update.AppUtils;
import app.http.callback.JsonResponseCallback;
import app.task.TaskApi;
import app.util.AnalyticsLogger;
import app.util.AppConfig;
import app.util.ToastUtils;
import app.util.UserSession;
import app.core.water.login.EasyLogin;
import app.core.water.login.LoginTokenData;
import app.core.water.login.callback.SocialLoginListener;
import app.core.water.login.network.FacebookLoginClickListener;
import app.core.water.login.network.FacebookNetwork;
import app.core.water.login.network.GooglePlusNetwork;
import app.net.api.config.ApiUrls;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * The raw BaseActivity type is used, so the presenter is only the ViewRef returned by
 * super.createPresenter.
 */
public class ThirdLoginActivity extends BaseActivity implements SocialLoginListener {
    public EasyLogin easyLogin;
    public ImageView leftIcon;
    public TextView loginDesc;
    public GooglePlusNetwork gPlusNetwork;
    public LinearLayout gPlusButton;
    public LinearLayout facebookBtnLayout;
    public TextView signUp;
    public LinearLayout cenLayout, bottomLayout;
    public TextView btnUserAgree;

    public static final String TAG = "thirdlogin";

    @Override public int getLayoutId() {
        return R.layout.third_login_activity;
    }

    /**
     * Lazily creates the static EasyLogin singleton and keeps a reference to it; initView
     * dereferences easyLogin and relies on it being set here first.
     */
    @Override public ViewRef createPresenter() {
        if (EasyLogin.instance == null) {
            EasyLogin.instance = new EasyLogin();
        }
        easyLogin = EasyLogin.instance;
        return super.createPresenter();
    }

    @Override public void initView() {
        super.initView();

        leftIcon = findViewById(R.id.img_left_back);
        leftIcon.setOnClickListener(v->finish());

        cenLayout = findViewById(R.id.cenLayout);
        bottomLayout = findViewById(R.id.bottomLayout);

        // Outside the US configuration the centre and bottom sections are forced visible; in the
        // US they keep the visibility set in the layout.
        if (!AppConfig.isUsVersion()) {
            cenLayout.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
        }

        signUp = findViewById(R.id.signUp);
        signUp.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putString("source", "Phone");
            // Event 60003 is also logged by handleAccessToken for Google and Facebook, with the
            // source value telling the three paths apart.
            AnalyticsLogger.logEvent(60003, bundle);

            // Finishing after the start keeps this screen out of the back stack behind the phone
            // login.
            AppUtils.startActivityNewTask(ThirdLoginActivity.this, LoginActivity.class);
            finish();
        });

        btnUserAgree = findViewById(R.id.btnUserAgree);
        btnUserAgree.setOnClickListener(view -> {
            // When no terms link is configured, the button does nothing.
            String userAgreement = AppConfig.getConfigValue("DICT_H5_LINK", "term");
            if (!TextUtils.isEmpty(userAgreement)) {
                AppUtils.startWebActivity(this, WebViewActivity.class, getString(R.string.web_term_of_use_title), userAgreement);
            }
        });

        loginDesc = findViewById(R.id.loginBtnsDesc);
        // Chooses one of seven localized drawables for the description background.
        int drawableRes = AppUtils.pickLocalizedValue(this, R.drawable.register_btn_desc, R.drawable.register_btn_desc_id, R.drawable.register_btn_desc_br, R.drawable.register_btn_desc_kz,
                R.drawable.register_btn_desc_mx, R.drawable.register_btn_desc_pk, R.drawable.register_btn_desc_ru);
        loginDesc.setBackgroundResource(drawableRes);

        //facebook network
        List<String> permissions = Arrays.asList("public_profile", "email");
        // The network is added and then read back by its Network key, so the cast relies on
        // FACEBOOK mapping to a FacebookNetwork.
        easyLogin.addNetwork(new FacebookNetwork(this, permissions));
        FacebookNetwork fbLoginNetwork = (FacebookNetwork) easyLogin.getSocialNetwork(Network.FACEBOOK);
        facebookBtnLayout = findViewById(R.id.customFaceBookButton);
        // Setting the listener routes the network's progress, success and error callbacks to this
        // activity.
        fbLoginNetwork.listener = this;
        // register the network's callback with the Facebook login manager
        com.facebook.login.LoginManager loginManager = com.facebook.login.LoginManager.getInstance();
        com.facebook.CallbackManager callbackManager = fbLoginNetwork.callbackManager;
        com.facebook.FacebookCallback<LoginResult> facebookCallback = fbLoginNetwork.facebookCallback;
        // Only the library's own CallbackManagerImpl supports registering a callback by request
        // code, so any other manager is rejected with an exception.
        if (!(callbackManager instanceof CallbackManagerImpl)) {
            throw new FacebookException("Unexpected CallbackManager, please use the provided Factory.");
        }
        // The login request code is the one the Facebook login flow uses when it returns to
        // onActivityResult.
        int requestCode = CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode();
        // When a result arrives under that code, it is passed to the LoginManager together with
        // the network's callback, which reports the login outcome.
        CallbackManagerImpl.Callback loginCallback = (resultCode, data) -> loginManager.onActivityResult(resultCode, data, facebookCallback);
        Validate.notNull(loginCallback, "callback");
        ((CallbackManagerImpl) callbackManager).registerCallback(requestCode, loginCallback);
        // The click handler is given both the network and this activity to start the Facebook
        // login.
        facebookBtnLayout.setOnClickListener(new FacebookLoginClickListener(fbLoginNetwork, this));

        //google network
        easyLogin.addNetwork(new GooglePlusNetwork(this, getString(R.string.request_id_token)));
        gPlusNetwork = (GooglePlusNetwork) easyLogin.getSocialNetwork(Network.GOOGLE_PLUS);
        gPlusNetwork.listener = this;
        gPlusButton = findViewById(R.id.customGplusBtn);
        gPlusButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                GooglePlusNetwork network = ThirdLoginActivity.this.gPlusNetwork;
                SocialLoginListener listener = network.listener;
                // Progress is shown first. The sign-in intent is then launched with request code
                // REQUEST_CODE (1337), and its result returns through onActivityResult.
                try {
                    if (listener != null) {
                        listener.onShowProgress();
                    }
                    network.listener = listener;
                    Intent intent = network.signInClient.getSignInIntent();
                    // The same request code comes back through onActivityResult, where it reaches
                    // each registered network.
                    startActivityForResultSafely(network.activityRef.get(), intent, GooglePlusNetwork.REQUEST_CODE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // Logged start of an activity for result; a null intent is skipped
    public static void startActivityForResultSafely(Activity activity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        // The activity comes from the network's reference, not from this screen, so the result is
        // delivered to whichever activity that reference holds.
        activity.startActivityForResult(intent, requestCode);
    }

    public void logoutAllNetworks(View view) {
        // Works on a copied list of the registered networks rather than iterating the live map's
        // values.
        List<SocialNetwork> allNetworks = Collections.unmodifiableList(new ArrayList<>(easyLogin.socialNetworks.values()));
        for (SocialNetwork network : allNetworks) {
            network.logout();
        }
        updateStatuses();
    }

    @Override public void onResume() {
        super.onResume();
        updateStatuses();
    }

    private void updateStatuses() {

    }

    // You should override onActivityResult method and route the result to EasyLogin
    @Override public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Calling super first keeps the base activity's result handling. Every registered network
        // then sees every result, so each network must ignore request codes that are not its own.
        super.onActivityResult(requestCode, resultCode, intent);

        Collection<SocialNetwork> allNetworks = easyLogin.socialNetworks.values();
        for (SocialNetwork currentNetwork : allNetworks) {
            currentNetwork.onActivityResult(requestCode, resultCode, intent);
        }
    }

    /**
     * Passes false to showLoadingEnable after showing the loading view.
     */
    @Override public void onShowProgress() {
        showLoading();
        showLoadingEnable(false);
    }

    @Override public void onLoginSuccess(Network network) {
        try {
            String accessToken = "";
            if (network == SocialNetwork.Network.TWITTER) {
            } else if (network == SocialNetwork.Network.GOOGLE_PLUS) {
                // The authorizer holds the provider, token, email and portrait that later make up
                // the backend request.
                LoginTokenData gPlusAuth = easyLogin.getSocialNetwork(Network.GOOGLE_PLUS).getAuthorizer();
                accessToken = gPlusAuth.accessToken;
                handleAccessToken(gPlusAuth);
            } else if (network == SocialNetwork.Network.FACEBOOK) {
                LoginTokenData accessTokenData = easyLogin.getSocialNetwork(Network.FACEBOOK).getAuthorizer();
                accessToken = accessTokenData.accessToken;
                handleAccessToken(accessTokenData);
            }
            updateStatuses();
        } catch (Exception e) {
            // Any exception while reading the authorizer is swallowed, so a failure here leaves
            // the loading view up and shows no message.
            e.getMessage();
        }
    }

    @Override public void onError(Network network, String error) {
        String log = "ERROR!" + network + "|||" + error;
        dismissLoading();
        // The application context lets the toast show even when this activity is finishing.
        Toast.makeText(getApplicationContext(), network.name() + ": " + error, Toast.LENGTH_SHORT).show();
    }

    public void handleAccessToken(LoginTokenData data) {
        Bundle bundle = new Bundle();
        GoogleAuthCredential credential = null;
        // The constant is compared first, so a null provider falls through both branches instead
        // of throwing.
        if ("google".equals(data.provider)) {
            // Builds a Firebase credential from the Google token; Google logins go through
            // Firebase and do not reach the backend directly.
            credential = new GoogleAuthCredential(data.accessToken, null);
            bundle.putString("source", "Google");
        } else if ("facebook".equals(data.provider)) {
            // Facebook skips Firebase; passing null makes googleWithFaceBook send the Facebook
            // token itself.
            googleWithFaceBook(data, null);
            bundle.putString("source", "FB");

        }
        // Logged on every call, with an empty bundle when the provider is neither google nor
        // facebook.
        AnalyticsLogger.logEvent(60003, bundle);
        // Only the Google branch sets a credential, so only Google sign-ins start the Firebase
        // task; the activity argument stops the listener when this activity stops.
        if (credential != null) {
            FirebaseAuth.getInstance().signInWithCredential(credential)
                    .addOnCompleteListener(this, new FirebaseLoginListener(this, data));
        }
    }

    /**
     * Shared by both providers despite its name: it posts the provider's details to the backend
     * /login endpoint. accessToken is the Firebase ID token on the Google path and null on the
     * Facebook path.
     */
    public void googleWithFaceBook(LoginTokenData data, String accessToken) {
        HttpApi taskApi = new TaskApi();

        // An empty or null argument falls back to the network's own token, for example the
        // Facebook access token.
        if (TextUtils.isEmpty(accessToken)) {
            accessToken = data.accessToken;
        }

        String email = data.email;
        String portrait = data.portrait;
        String provider = data.provider;

        JsonResponseCallback callback = new JsonResponseCallback<AccountResponse>() {
            @Override public void onSuccess(AccountResponse response) {
                dismissLoading();

                AccountData accountData = response.getData();
                // A success response with no account data dismisses loading but neither logs nor
                // closes the screen.
                if (accountData != null) {
                    Bundle bundle = new Bundle();
                    if ("google".equals(data.provider)) {
                        bundle.putString("source", "Google");
                    } else if ("facebook".equals(data.provider)) {
                        bundle.putString("source", "FB");
                    }
                    AnalyticsLogger.logEvent(60004, bundle);
                    loginSuccess(accountData);
                }
            }

            @Override public void onFailure(int code, String error) {
                dismissLoading();
                // The server's error text is shown to the user and also recorded in event 60002.
                ToastUtils.showLongToast(error);
                Bundle bundle = new Bundle();
                if ("google".equals(data.provider)) {
                    bundle.putString("source", "Google");
                } else if ("facebook".equals(data.provider)) {
                    bundle.putString("source", "FB");
                }
                bundle.putString("error", error);
                AnalyticsLogger.logEvent(60002, bundle);
            }
        };

        // Gender is always sent as 0 and both inviter fields as null, together with the provider
        // name.
        String loginUrl = ApiUrls.getBaseUrl() + "/login";
        HashMap<String, Object> params = new HashMap<>();
        params.put("source", provider);
        params.put("accessToken", accessToken);
        params.put("email", email);
        params.put("portrait", portrait);
        params.put("gender", 0);
        params.put("inviterCode", null);
        params.put("inviterChannel", null);
        taskApi.postWithParams(loginUrl, params, callback);
    }

    /**
     * The account is saved before the event is posted, so subscribers that react to the event can
     * read the new session.
     */
    private void loginSuccess(AccountData data) {
        UserSession.saveAccount(data);
        ToastUtils.showShortToast(getString(R.string.login_success));
        EventBus.getDefault().post(new PlaceholderEvent());
        finish();
    }

    @Override public void onDestroy() {
        // The EasyLogin instance is static and outlives this activity, while its networks were
        // built with this activity, so the map is emptied here and the next initView adds fresh
        // ones.
        if (easyLogin.socialNetworks != null) {
            easyLogin.socialNetworks.clear();
        }
        super.onDestroy();
    }

    @Override public void onStart() {
        super.onStart();
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
