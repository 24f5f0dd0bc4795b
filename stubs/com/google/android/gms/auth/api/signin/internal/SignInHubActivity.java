// Stand-in for Google Sign-In's sign-in screen: signs in the one local user at once and returns its id token
// (issued for the requested server client id) and email.
package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class SignInHubActivity extends Activity {
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String clientId = getIntent().getStringExtra("serverClientId");
        setResult(RESULT_OK, new Intent()
                .putExtra("idToken", "local-google-id-token:" + clientId)
                .putExtra("email", "local.user@example.com"));
        finish();
    }
}
