/*
 * Runs one Facebook login from start to stored token: FacebookLoginClickListener starts it, the
 * activity's result is handed to onActivityResult, and callbackManager passes it to
 * facebookCallback. On success, facebookCallback stores a LoginTokenData and then tells the
 * listener; cancel and error both go to the listener's onError. authorizer is the shared state,
 * null until a successful login and cleared again by logout.
 */
package app.core.water.login.network;

import android.app.Activity;
import android.content.Intent;

import com.evtator.water.login.networks.SocialNetwork;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.lang.ref.WeakReference;
import java.util.List;

import app.core.water.login.LoginTokenData;

/**
 * Facebook sign-in. The screen registers facebookCallback with the login manager under
 * callbackManager; results come back through onActivityResult.
 */
public class FacebookNetwork extends SocialNetwork {
    public final CallbackManager callbackManager = CallbackManager.Factory.create();
    /**
     * Held weakly so this network does not keep a finished activity alive.
     */
    public final WeakReference<Activity> activityRef;
    public final List<String> permissions;
    public LoginTokenData authorizer;

    public final FacebookCallback<LoginResult> facebookCallback = new FacebookCallback<LoginResult>() {
        @Override public void onSuccess(LoginResult result) {
            // Email and portrait stay null, since only the access token is taken from the result.
            authorizer = new LoginTokenData("facebook", result.getAccessToken().getToken(), null, null);
            if (listener != null) listener.onLoginSuccess(Network.FACEBOOK);
        }

        @Override public void onCancel() {
            // Cancellation is reported as an error with the message canceled.
            if (listener != null) listener.onError(Network.FACEBOOK, "canceled");
        }

        @Override public void onError(FacebookException error) {
            if (listener != null) listener.onError(Network.FACEBOOK, error.getMessage());
        }
    };

    public FacebookNetwork(Activity activity, List<String> permissions) {
        this.activityRef = new WeakReference<>(activity);
        this.permissions = permissions;
    }

    @Override public Network getNetwork() {
        return Network.FACEBOOK;
    }

    @Override public LoginTokenData getAuthorizer() {
        return authorizer;
    }

    @Override public void logout() {
        LoginManager.getInstance().logOut();
        // After logout getAuthorizer returns null until the next successful login.
        authorizer = null;
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }
}
