// Stand-in for Google Sign-In: the client factory and the reading of the sign-in result.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.tasks.Task;

/**
 * Failure gives a plain Exception here, where Google Sign-In gives an ApiException.
 */
public class GoogleSignIn {
    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity, options);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data == null || data.getStringExtra("idToken") == null) {
            return new Task<>(null, new Exception("Google sign-in canceled"));
        }
        return new Task<>(new GoogleSignInAccount(data.getStringExtra("idToken"), data.getStringExtra("email")), null);
    }
}
