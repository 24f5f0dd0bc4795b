/*
 * Loads a Tapjoy offer wall placement for one ad channel and hands the result to the base
 * request's listener. setListener stores the callback and starts the load at once. It fails
 * immediately if the SDK is not connected. Otherwise it builds a placement holder, registers an
 * OfferWallRequestListener under a per-request key, and either reports an already ready holder or
 * asks Tapjoy for content, which the listener later finishes.
 */
package ad.tapjoy.offerwall;

import android.app.Activity;
import android.content.Context;

import com.evtator.adcommon.config.AdChannelBean;
import com.evtator.adcommon.request.AdParams;
import com.tapjoy.Tapjoy;

import ads.core.report.AdSdkUtils;
import ads.sdk.lib.model.AdItem;
import ad.request.AdRequestBase;
import ad.request.RequestCallback;
import ad.util.LogUtil;
import ad.tapjoy.TapjoyOfferWallAd;
import ad.tapjoy.TapjoyPlacementHolder;
import ad.tapjoy.TapjoyPlacementListener;
import ad.tapjoy.TapjoyPlacementManager;

import java.util.ArrayList;

public class OfferWallRequest extends AdRequestBase<AdChannelBean> {
	
	public OfferWallRequest(Context context, AdChannelBean channel, String adUnitId, AdParams params){
		super(context, channel, 5, adUnitId, params);
	}

	@Override
	public void setListener(RequestCallback callback) {
		// Set first, since the failure and ready paths below can report within this same call.
		this.listener = callback;

		LogUtil.logLongWithTag("AdLib", "OfferWall tapjoy startRequest id = " + channel.getDspPositionCode());

		if(!Tapjoy.isConnected()) {
			deliverFailure(1003, "initial fail");
			LogUtil.logLongWithTag("AdLib", "OfferWall tapjoy onRequestFailure message = sdk was not init, waiting sdk init");
		} else{

			if (context instanceof Activity) {
				Tapjoy.setActivity((Activity) context);
			}

			// Taken before the load starts; the request listener subtracts it to report load time
			// in whole seconds.
			long startTime = System.currentTimeMillis();
			// The key is the position code plus the current milliseconds; "abc" at 1234 ms gives
			// "abc1234". Each request therefore gets its own listener key, the holder's positionCode.
			// The clock is read again here, so the value can differ slightly from startTime.
			String listenerKey = channel.getDspPositionCode()+System.currentTimeMillis();
			TapjoyPlacementManager manager = TapjoyPlacementManager.getInstance();
			TapjoyPlacementHolder holder = new TapjoyPlacementHolder(channel.getDspPositionCode(), listenerKey, manager.relay);
			holder.placement = Tapjoy.getPlacement(holder.placementName, new TapjoyPlacementListener(holder));
            TapjoyPlacementManager.getInstance().putListener(listenerKey, new OfferWallRequestListener(this, startTime, holder));

			// An already ready holder is reported at once, which skips requestContent and the
			// status 1 report.
			if (holder.isAdReady()) {
				notifyResult(holder);
			} else {
				Context activity = this.context;
				if (holder.placement != null) {
					if (activity instanceof Activity) {
						Tapjoy.setActivity((Activity) activity);
					}
					holder.placement.requestContent();
				}
				AdSdkUtils.reportStatusEvent(adUnitId, params, channel.getDspPositionCode(), "Tapjoy", 1);
			}
		}
	}

	/**
	 * Wraps the holder in a single TapjoyOfferWallAd; with a null listener the list is cached
	 * instead of delivered.
	 */
	public final void notifyResult(TapjoyPlacementHolder holder) {
		ArrayList<AdItem> ads = new ArrayList<>();
		TapjoyOfferWallAd ad = new TapjoyOfferWallAd();
		ad.state = holder;
		ad.positionCode = channel.getDspPositionCode();
		ads.add(ad);
		if (listener != null) {
			deliverSuccess(ads);
		} else {
			cacheAds(ads);
		}
	}
}
