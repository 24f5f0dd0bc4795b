// Stand-in for the AdGem SDK: the offer wall opens as a page of its own (no offers, so no reward); its close
// is reported to the registered callback.
package com.adgem.android;

import android.content.Context;
import android.content.Intent;

public class AdGem {
    private static final AdGem instance = new AdGem();
    private OfferWallCallback callback;
    private PlayerMetadata playerMetadata;

    public static AdGem get() {
        return instance;
    }

    public void registerOfferWallCallback(OfferWallCallback callback) {
        this.callback = callback;
    }

    public void setPlayerMetaData(PlayerMetadata playerMetadata) {
        this.playerMetadata = playerMetadata;
    }

    public void showOfferWall(Context context) {
        context.startActivity(new Intent(context, OfferWallActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    void closed() {
        if (callback != null) callback.onOfferWallClosed();
    }
}
