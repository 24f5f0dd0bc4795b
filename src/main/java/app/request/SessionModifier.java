/*
 * Copies the builder's user id and a session uuid onto the request parameters, enables the
 * session, and adds the custom parameters found under CUSTOM_PARAMS_KEY.
 */
package app.request;

import app.common.util.check.Validator;
import app.network.RequestParams;

import java.util.Map;
import java.util.UUID;

/**
 * Modifier to apply a unique id, the user id and the custom parameters on {@link RequestParams}.
 *
 */
public final class SessionModifier implements RequestModifier{
	@Override
	public void apply(RequestBuilder builder, RequestContext context){
		String uuid = builder.uuid;

		// A null or empty uuid is replaced by a random one and stored on the builder, so later
		// builds reuse it.
		if (Validator.isNullOrEmpty(uuid)){
			uuid = UUID.randomUUID().toString();
			builder.uuid = uuid;
		}

		RequestParams params = context.request;
		params.userId = builder.userId;
		params.sessionEnabled = true;
		params.uuid = uuid;

		Map<String, Object> customParams = builder.customParams;
		// The cast is unchecked; a null map or missing key passes null on.
		Map<String, String> parameters = customParams != null ? (Map<String, String>) customParams
				.get("CUSTOM_PARAMS_KEY") : null;
		params.addCustomParameters(parameters);
	}
}
