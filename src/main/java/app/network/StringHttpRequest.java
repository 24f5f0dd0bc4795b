package app.network;

import java.net.MalformedURLException;

/**
 * Concrete implementation of the {@link HttpRequest}.
 *
 */
public final class StringHttpRequest extends HttpRequest<StringHttpRequest, String>{
	/**
	 * Fixes V to String, which matches the UTF-8 String that send assigns to body.
	 */
	public StringHttpRequest(String rawUrl) throws MalformedURLException{
		super(rawUrl);
	}
}
