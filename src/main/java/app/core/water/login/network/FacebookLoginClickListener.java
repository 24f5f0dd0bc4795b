/*
 * This listener only starts the flow; the login's result returns through the activity's
 * onActivityResult, which has to reach FacebookNetwork so that its callbackManager can deliver it
 * to facebookCallback.
 */
package app.core.water.login.network;

import android.app.Activity;
import android.view.View;

import com.facebook.login.LoginManager;

/**
 * The Facebook button: shows progress and starts the login with the network's permissions.
 */
public class FacebookLoginClickListener implements View.OnClickListener {
    public final FacebookNetwork network;
    public final Activity activity;

    public FacebookLoginClickListener(FacebookNetwork network, Activity activity) {
        this.network = network;
        this.activity = activity;
    }

    @Override public void onClick(View view) {
        // Progress is shown before the login screen opens; a null listener skips it.
        if (network.listener != null) network.listener.onShowProgress();
        LoginManager.getInstance().logInWithReadPermissions(activity, network.permissions);
    }
}
