// Stand-in for the AdGem SDK: offer-wall callback.
package com.adgem.android;

public interface OfferWallCallback {
    void onOfferWallStateChanged(int newState);

    void onOfferWallReward(int amount);

    void onOfferWallClosed();
}
