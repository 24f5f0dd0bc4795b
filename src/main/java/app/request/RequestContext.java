/*
 * Holds one request's parameters, its built URL and extra HTTP headers.
 */
package app.request;

import app.network.RequestParams;

import java.util.HashMap;
import java.util.Map;

public final class RequestContext{
	public RequestParams request;

	public String requestUrl;

	public Map<String, String> headers = new HashMap<>(3);

	public RequestContext(RequestParams request){
		this.request = request;
	}
}
