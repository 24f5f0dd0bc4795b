/*
 * Connects the AdGem offer wall to the app. initOfferWall registers a shared callback and sets
 * player metadata keyed by the signed-in member id. showOfferWall then opens the wall on the given
 * Context, so initOfferWall should run first for the metadata to be in place.
 */
package ads.bridge;

import android.content.Context;

import com.adgem.android.PlayerMetadata;

import ad.util.LogUtil;

import app.util.UserSession;

import java.util.HashMap;
import java.util.Map;

public class AdGemOfferWall {
    /**
     * Shared static listener. Each event is only logged under the AdLib tag, and nothing here
     * credits the reward amount.
     */
    public static com.adgem.android.OfferWallCallback offerWallListener = new com.adgem.android.OfferWallCallback() {
        @Override
        public void onOfferWallClosed() {
            LogUtil.logLongWithTag("AdLib", "AdGem OfferWall onOfferWallClosed");
        }

        @Override
        public void onOfferWallReward(int amount) {
            LogUtil.logLongWithTag("AdLib", "AdGem OfferWall onOfferWallReward i = " + amount);
        }

        @Override
        public void onOfferWallStateChanged(int newState) {
            LogUtil.logLongWithTag("AdLib", "AdGem OfferWall onOfferWallStateChanged state = " + newState);
        }
    };

    public static void initOfferWall() {
        com.adgem.android.AdGem adGem = com.adgem.android.AdGem.get();
        com.adgem.android.AdGem.get().registerOfferWallCallback(offerWallListener);          //拉起广告墙监听

        Map<String, Object> map = new HashMap<>();
        // Stays empty when no user info or account is loaded. Otherwise the member id is converted
        // to text with String.valueOf.
        String playerId = "";
        if (UserSession.getUserInfo() != null && UserSession.getUserInfo().account != null) {
            playerId = String.valueOf(UserSession.getUserInfo().account.memberId);
        }

        if (null == playerId) {
            throw new IllegalArgumentException("Player ID can not be null");
        } else if (playerId.length() > 65535) {
            throw new IllegalArgumentException("Player ID can not be more than 65535 characters");
        } else {
            map.put("playerid", playerId);
        }
        PlayerMetadata metadata = new PlayerMetadata(map, null);
        adGem.setPlayerMetaData(metadata);                         //广告墙初始化参数
    }

    public static void showOfferWall(Context context) {
        com.adgem.android.AdGem.get().showOfferWall(context);
    }
}
