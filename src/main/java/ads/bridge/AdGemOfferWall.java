package ads.bridge;

import android.content.Context;

import com.adgem.android.PlayerMetadata;

import ad.util.LogUtil;

import app.util.UserSession;

import java.util.HashMap;
import java.util.Map;

public class AdGemOfferWall {
    /**
     * One shared static listener, registered again each time initOfferWall runs.
     */
    public static e.a.a.e_2 offerWallListener = new e.a.a.e_2() {
        @Override
        public void i() {
            LogUtil.logLongWithTag("AdLib", "AdGem OfferWall onOfferWallClosed");
        }

        @Override
        public void onOfferWallReward(int i) {
            LogUtil.logLongWithTag("AdLib", "AdGem OfferWall onOfferWallReward i = " + i);
        }

        @Override
        public void onOfferWallStateChanged(int i) {
            LogUtil.logLongWithTag("AdLib", "AdGem OfferWall onOfferWallStateChanged state = " + i);
        }
    };

    public static void initOfferWall() {
        e.a.a.a_2 f = e.a.a.a_2.get();
        // The callback is registered before player metadata is set, so events are logged from the
        // start.
        e.a.a.a_2.get().registerOfferWallCallback(offerWallListener);          //拉起广告墙监听

        Map<String, Object> map = new HashMap<>();
        String playerId = "";
        // Without a logged-in user and account, the player id stays empty and is still sent.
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
        // The metadata holds only the "playerid" entry; the second argument is null.
        PlayerMetadata metadata = new PlayerMetadata(map, null);
        f.setPlayerMetaData(metadata);                         //广告墙初始化参数
    }

    public static void showOfferWall2(Context context) {
        e.a.a.a_2.get().showOfferWall(context);
    }
}
