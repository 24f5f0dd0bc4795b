package app.request;

import androidx.annotation.NonNull;

import com.fyber.Fyber;
import com.fyber.utils.UrlResolver;

import app.sdk.SdkCore;
import app.network.RequestParams;

import java.util.Map;

/**
 * Creates and configures a {@link RequestContext}.
 *
 */
public final class RequestBuilder{

	public String baseUrl;

	public String userId;

	public String uuid;

	public Map<String, Object> customParams;

	public RequestContext context;

	public int[] modifierIds;

	/**
	 * @return {@link RequestBuilder} object.
	 */
	public RequestBuilder build(){
		// The base URL goes through UrlResolver.resolve before the request parameters are built from it.
		String url = UrlResolver.resolve(baseUrl);
		RequestParams params = new RequestParams(url, Fyber.getCore().settingsStore);
		context = new RequestContext(params);

		// Modifiers run only once the core reports ready. Otherwise the URL is built from the base
		// parameters alone.
		if (Fyber.getCore().isReady()){
			ModifierRegistry registry = Fyber.getCore().modifierRegistry;
			if (modifierIds != null){
				for (int id : modifierIds){
					// Each id must be a key in ModifierRegistry (0 to 6). Ids are applied in array
					// order, so later modifiers see earlier changes.
					registry.modifiers.get(id).apply(this, context);
				}
			}
		}

		// Built last so the URL reflects every change the modifiers made to the parameters.
		context.requestUrl = context.request.buildUrl();
		return this;
	}

	/**
	 * Get the parameter associated to the requested key, from the custom parameters
	 * or else from the SDK settings.
	 *
	 * @param key The name of the parameter.
	 * @param <T> The type of the result object.
	 * @return The found parameter, or null.
	 */
	public <T> T getParam(@NonNull String key){
		// A key mapped to null falls through to the settings, the same as a missing key.
		if (customParams != null && customParams.get(key) != null){
			//noinspection unchecked
			return (T) customParams.get(key);
		}
		SdkCore core = Fyber.getCore();
		Boolean value = null;
		// Only these two keys have settings defaults. Any other key returns null.
		switch (key){
			case "CLOSE_ON_REDIRECT":
				value = core.config.closeOnRedirect;
				break;
			case "NOTIFY_USER_ON_REWARD":
				value = core.config.notifyUserOnReward;
				break;
		}
		//noinspection unchecked
		return (T) value;
	}
}
