/*
 * Base for requesters that hold listener classes and a listener, and pass request errors to that
 * listener through the SDK core's post.
 */
package app.request;

import com.fyber.Fyber;
import com.fyber.requesters.RequestError;

import app.sdk.ads.RequestListener;
import app.network.CallbackTask;

public abstract class AdapterRequester<U, V>{
	public final Class<? extends RequestListener>[] adapterClasses;

	public RequestListener listener;

	public AdapterRequester(Class<? extends RequestListener>... adapterClasses){
		this.adapterClasses = adapterClasses;
	}

	/**
	 * The listener field is read when the posted task runs, not when onError is called.
	 */
	public final void onError(final RequestError error){
		Fyber.getCore().post(new CallbackTask(){
			@Override
			public void execute(){
				listener.onRequestError(error);
			}
		});
	}

}
