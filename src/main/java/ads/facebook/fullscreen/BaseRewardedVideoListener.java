/*
 * Implements every SDK rewarded-video callback as a no-op, so subclasses override only the events
 * they need; RewardedVideoWrapper forwards each SDK event to whichever subclass instance it
 * currently holds.
 */
package ads.facebook.fullscreen;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAdListener;

public class BaseRewardedVideoListener implements RewardedVideoAdListener {

    @Override
    public void onError(Ad ad, AdError adError) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onRewardedVideoCompleted() {
    }

    @Override
    public void onRewardedVideoClosed() {
    }
}
