package com.evtator.water.login.networks;

import android.content.Intent;

import app.core.water.login.LoginTokenData;
import app.core.water.login.callback.SocialLoginListener;

/**
 * One sign-in provider registered on EasyLogin. It reports to listener and, after a successful
 * login, hands out the provider's token data through getAuthorizer.
 */
public abstract class SocialNetwork {
    public enum Network { FACEBOOK, GOOGLE_PLUS, TWITTER }

    public SocialLoginListener listener;

    public abstract Network getNetwork();

    public abstract LoginTokenData getAuthorizer();

    public abstract void logout();

    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);
}
