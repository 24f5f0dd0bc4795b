/*
 * Task that hands its payload, as an intent, to the requester's listener when run.
 */
package app.request;

import android.content.Intent;

import app.sdk.ads.Adapter;
import app.sdk.ads.IntentStarter;
import app.network.CallbackTask;

public final class IntentDispatchTask extends CallbackTask{
	public final AdapterRequester adapter;

	public final Object payload;

	public IntentDispatchTask(AdapterRequester adapter, Object payload){
		super();
		this.adapter = adapter;
		this.payload = payload;
	}

	/**
	 * The requester must be an Adapter, its listener an IntentStarter and the payload an Intent,
	 * or the casts throw ClassCastException.
	 */
	@Override
	public void execute(){
		((IntentStarter)((Adapter)adapter).listener).onIntent((Intent)payload);
	}
}
