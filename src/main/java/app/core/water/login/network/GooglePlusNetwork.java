/*
 * Signs a user in with Google and keeps the resulting credentials for the shared social-login
 * flow. The constructor builds the sign-in client from the activity. onActivityResult turns the
 * returned intent into a LoginTokenData and then tells the listener of success or error. logout
 * signs out and drops those credentials. authorizer stays null until a successful result and
 * becomes null again after logout.
 */
package app.core.water.login.network;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.evtator.water.login.networks.SocialNetwork;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.Task;

import java.lang.ref.WeakReference;

import app.core.water.login.LoginTokenData;

/**
 * Google sign-in asking for an id token for clientId and the email. The screen starts
 * signInClient's intent with request code 1337; its result comes back through onActivityResult.
 */
public class GooglePlusNetwork extends SocialNetwork {
    public static final int REQUEST_CODE = 1337;
    /**
     * Held weakly so that this object does not keep the activity alive.
     */
    public final WeakReference<Activity> activityRef;
    public final GoogleSignInClient signInClient;
    public LoginTokenData authorizer;

    public GooglePlusNetwork(Activity activity, String clientId) {
        this.activityRef = new WeakReference<>(activity);
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(clientId).requestEmail().build();
        this.signInClient = GoogleSignIn.getClient(activity, options);
    }

    @Override public Network getNetwork() {
        return Network.GOOGLE_PLUS;
    }

    @Override public LoginTokenData getAuthorizer() {
        return authorizer;
    }

    @Override public void logout() {
        signInClient.signOut();
        authorizer = null;
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for other request codes belong to other flows and are ignored, so authorizer
        // keeps its current value.
        if (requestCode != REQUEST_CODE) return;
        Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
        if (task.isSuccessful()) {
            GoogleSignInAccount account = task.getResult();
            Uri photo = account.getPhotoUrl();
            // The photo URL is optional; a missing one is stored as null rather than as the text
            // "null".
            authorizer = new LoginTokenData("google", account.getIdToken(), account.getEmail(), photo == null ? null : photo.toString());
            if (listener != null) listener.onLoginSuccess(Network.GOOGLE_PLUS);
        } else if (listener != null) {
            listener.onError(Network.GOOGLE_PLUS, task.getException().getMessage());
        }
    }
}
