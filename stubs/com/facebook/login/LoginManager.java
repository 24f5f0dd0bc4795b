// Stand-in for Facebook Login: login opens the stand-in FacebookActivity, whose result becomes the login result.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.FacebookActivity;
import com.facebook.FacebookCallback;
import com.facebook.internal.CallbackManagerImpl;

import java.util.Collection;

/**
 * Ignores the permissions, which the SDK requests, and keeps the token privately rather than as
 * the current access token.
 */
public class LoginManager {
    private static final LoginManager instance = new LoginManager();
    private AccessToken currentToken;

    public static LoginManager getInstance() {
        return instance;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        activity.startActivityForResult(new Intent(activity, FacebookActivity.class), CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode());
    }

    public void logOut() {
        currentToken = null;
    }

    public boolean onActivityResult(int resultCode, Intent data, FacebookCallback<LoginResult> callback) {
        if (resultCode != Activity.RESULT_OK || data == null) {
            if (callback != null) callback.onCancel();
            return true;
        }
        currentToken = new AccessToken(data.getStringExtra("access_token"));
        if (callback != null) callback.onSuccess(new LoginResult(currentToken));
        return true;
    }
}
