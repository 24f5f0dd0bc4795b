/*
 * Handles the result of the Firebase credential sign-in that ThirdLoginActivity.handleAccessToken
 * starts for Google logins. On success it asks the signed-in Firebase user for a fresh ID token.
 * It hands that token task to a TokenFetchListener on the main thread, which carries this
 * listener's activity and LoginTokenData on to the backend login. On failure it only shows a short
 * toast.
 */
package com.evtator.water.account.view.activity;

import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.auth.GetTokenResult;
import app.core.water.login.LoginTokenData;

public class FirebaseLoginListener implements OnCompleteListener<AuthResult> {

    public final ThirdLoginActivity activity;
    public final LoginTokenData data;

    public FirebaseLoginListener(ThirdLoginActivity activity, LoginTokenData data) {
        this.activity = activity;
        this.data = data;
    }

    @Override public void onComplete(@NonNull Task<AuthResult> task) {
        try {
            if (task.isSuccessful()) {
                FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
                // With no current user after a successful task, nothing further happens and any
                // loading indicator stays up.
                if (firebaseUser != null) {
                    // Passing true forces a new token instead of a cached one, so the backend
                    // always gets a token minted for this sign-in.
                    Task<GetTokenResult> tokenTask = firebaseUser.getIdToken(true);
                    TokenFetchListener tokenListener = new TokenFetchListener(this);
                    tokenTask.addOnCompleteListener(TaskExecutors.MAIN_THREAD, tokenListener);
                }
            } else {
                task.getException();
                Toast.makeText(activity, "Authentication failed.",
                        Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }
}
