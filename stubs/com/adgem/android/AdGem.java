// Stand-in for the AdGem SDK: the offer wall opens and closes at once (no offers, so no reward).
package com.adgem.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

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
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) callback.onOfferWallClosed();
        });
    }
}
