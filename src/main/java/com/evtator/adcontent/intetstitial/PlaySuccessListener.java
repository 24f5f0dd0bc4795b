/*
 * Callback handed to the InterstitialLoader by InterstitialActivity; a play success marks the
 * activity's isPlaySuccess, which its onDestroy later reports.
 */
package com.evtator.adcontent.intetstitial;

import app.ad.interstitial.InterstitialCallback;

public class PlaySuccessListener implements InterstitialCallback {

    public final InterstitialActivity activity;

    public PlaySuccessListener(InterstitialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlaySuccess() {
        activity.isPlaySuccess = true;
    }
}
