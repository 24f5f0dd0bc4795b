/*
 * Supplies query parameters from the SDK core's config, and returns an immutable empty map when
 * the configured map is null or empty.
 */
package app.network;

import com.fyber.Fyber;

import java.util.Collections;
import java.util.Map;

public final class ConfigParamsProvider implements ParamsSource{
	@Override
	public synchronized Map<String, String> getParams(){
		Map<String, String> m = Fyber.getCore().config.parameters;
		boolean isEmpty = true;
		if (m != null){
			isEmpty = m.isEmpty();
		}

		if (isEmpty){
			return Collections.emptyMap();
		}
		return m;
	}
}
