/*
 * Carries the Intent the Fyber SDK returns for an available offer wall, flagged as an offer wall
 * with channel "Fyber".
 */
package ad.fyber;

import android.content.Intent;

import ads.sdk.lib.model.AdItem;

public class FyberOfferWallAd extends AdItem {
    public Intent intent;

    @Override
    public boolean isOfferWall() {
        return true;
    }

    @Override
    public void release() {

    }

    @Override
    public String getAdChannel() {
        return "Fyber";
    }
}
