package com.evtator.water.account.view.activity;

import androidx.annotation.NonNull;

import e.k.b.d.l.c_2;
import e.k.b.d.l.g_2;
import e.k.d.h.b_2;

public class TokenFetchListener implements c_2<b_2> {

    public final FirebaseLoginListener firebaseListener;

    public TokenFetchListener(FirebaseLoginListener listener) {
        firebaseListener = listener;
    }

    @Override public void onComplete(@NonNull g_2<b_2> task) {
        // A null result stops the login here. Only a non-null one reaches the server call.
        if (task.b() != null) {
            FirebaseLoginListener listener = this.firebaseListener;
            listener.activity.googleWithFaceBook(listener.data, task.b().a);
        }
    }
}
