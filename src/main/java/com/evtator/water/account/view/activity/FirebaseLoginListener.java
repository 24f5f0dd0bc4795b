package com.evtator.water.account.view.activity;

import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import e.k.b.d.l.c_2;
import e.k.b.d.l.d0;
import e.k.b.d.l.g_2;
import e.k.b.d.l.i_2;
import e.k.d.h.b_2;
import app.core.water.login.LoginTokenData;

/**
 * Completes Firebase sign-in for a Google token, then hands the user's token request to
 * TokenFetchListener. A failed sign-in shows an "Authentication failed." toast.
 */
public class FirebaseLoginListener implements c_2<AuthResult> {

    public final ThirdLoginActivity activity;
    public final LoginTokenData data;

    public FirebaseLoginListener(ThirdLoginActivity activity, LoginTokenData data) {
        this.activity = activity;
        this.data = data;
    }

    @Override public void onComplete(@NonNull g_2<AuthResult> task) {
        try {
            if (task.d()) {
                FirebaseUser firebaseUser = FirebaseAuth.getInstance().f;
                // Without a current user, nothing further happens.
                if (firebaseUser != null) {
                    g_2<b_2> tokenTask = FirebaseAuth.getInstance(firebaseUser.zzc()).a(firebaseUser, true);
                    TokenFetchListener tokenListener = new TokenFetchListener(this);
                    ((d0<b_2>) tokenTask).a(i_2.a, tokenListener);
                }
            } else {
                task.a();
                Toast.makeText(activity, "Authentication failed.",
                        Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }
}
