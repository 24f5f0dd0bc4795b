/*
 * Receives the Firebase ID token fetched after a successful Google credential sign-in. It forwards
 * the token, with the LoginTokenData held by its FirebaseLoginListener, to
 * ThirdLoginActivity.googleWithFaceBook, which sends it to the backend in place of the Google
 * token.
 */
package com.evtator.water.account.view.activity;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

public class TokenFetchListener implements OnCompleteListener<GetTokenResult> {

    public final FirebaseLoginListener firebaseListener;

    public TokenFetchListener(FirebaseLoginListener listener) {
        firebaseListener = listener;
    }

    @Override public void onComplete(@NonNull Task<GetTokenResult> task) {
        // A null result means no backend login is attempted and nothing further is shown.
        if (task.getResult() != null) {
            FirebaseLoginListener listener = this.firebaseListener;
            listener.activity.googleWithFaceBook(listener.data, task.getResult().getToken());
        }
    }
}
