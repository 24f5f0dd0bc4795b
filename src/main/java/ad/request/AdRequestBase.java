/*
 * Base for one ad request: holds the context, channel, type code, ad unit id and params, and
 * reports results to a single RequestCallback.
 */
package ad.request;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.evtator.adcommon.request.AdParams;

import sdk.ad.core.cache.AdCacheManager;
import ads.sdk.lib.model.AdItem;

import java.util.List;

public abstract class AdRequestBase<T> {

	public int type;
	public String adUnitId;
	public T channel;
	public Context context;
	public RequestCallback listener;
	public AdParams params;

	public AdRequestBase(Context context, T channel,
						 int adType, String adUnitId,
						 AdParams params) {
		this.context = context;
		this.channel = channel;
		this.adUnitId = adUnitId;
		this.params = params;
		this.type = adType;
	}

	public void setListener(RequestCallback listener) {
		this.listener = listener;
	}
	
	/**
	 * Posts to the main looper and reads listener only when the task runs, so results reach the
	 * callback on the main thread and are dropped if no listener is set by then.
	 */
	public <E> void deliverSuccess(E data) {
		new Handler(Looper.getMainLooper()).post(() -> {
			if (listener != null) {
				listener.onSuccess(data);
			}
		});
	}
	
	public void deliverFailure(int errCode, String msg) {
		new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onFailure(errCode, msg);
            }
        });
	}
	
	/**
	 * Unlike the deliver methods this calls back synchronously on the calling thread;
	 * ChannelAdRequest posts it to the main looper itself.
	 */
	public void notifyTimeout() {
		if (listener != null) {
			listener.onTimeout();
		}
	}

	public void cacheAds(List<AdItem> adItemList) {
		AdCacheManager.getInstance().addAds(adUnitId, adItemList);
	}

}
