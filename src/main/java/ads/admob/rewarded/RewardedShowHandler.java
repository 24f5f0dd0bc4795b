/*
 * Shows the rewarded ad held in an AdmobInstance. The ad is shown only from an Activity context,
 * with a RewardedCallbackAdapter relaying events to the caller's callback. Any other context gets
 * a short toast and nothing is shown. Exceptions inside the try are printed and swallowed, so the
 * callback is not told of them.
 */
package ads.admob.rewarded;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.safedk.android.internal.special.SpecialsBridge;

import ad.channel.admob.AdmobInstance;
import ad.event.tracker.RewardVideoAdShower;
import ad.event.tracker.RewardVideoShowCallback;
import ads.sdk.lib.model.AdItem;

public class RewardedShowHandler implements RewardVideoAdShower {

    @Override
    public void show(Context context, @NonNull AdItem item, RewardVideoShowCallback callback) {

        // The cast is outside the try, so a non-AdmobInstance item throws to the caller.
        AdmobInstance instance = (AdmobInstance) item;
        try {

            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                RewardedCallbackAdapter adapter = new RewardedCallbackAdapter(this, callback);
                // The ad, activity and adapter go through the bridge call, which shows the ad.
                SpecialsBridge.rewardedAdShow(instance.rewardedAd, activity,adapter);

            } else {
                // No callback method runs on this path, so the caller gets neither success nor
                // failure.
                Toast.makeText(context, "must use activity context to display video", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
