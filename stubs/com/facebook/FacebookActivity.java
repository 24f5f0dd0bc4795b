// Stand-in for the Facebook SDK's login screen: signs in the one local user at once and returns its access token.
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class FacebookActivity extends Activity {
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, new Intent().putExtra("access_token", "local-facebook-access-token:local-user"));
        finish();
    }
}
