/*
 * Supplies query parameters with the default time zone id and the current time in whole seconds.
 */
package app.network;

import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

/**
 * Implementation of the {@link ParamsSource} concept.
 * @see ParamsSource
 *
 */
public final class TimestampParamsProvider implements ParamsSource{

	public Map<String, String> params;

	public TimestampParamsProvider(){
		params = new HashMap<String, String>(2);
		params.put("timezone_id", TimeZone.getDefault().getID());
	}

	@Override
	public synchronized Map<String, String> getParams(){
		// Each call overwrites the entry and returns the same map instance, so 12345 ms becomes
		// "12".
		params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
		return params;
	}

}
