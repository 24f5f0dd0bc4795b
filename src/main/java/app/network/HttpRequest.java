package app.network;

import android.net.Uri;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.fyber.utils.FyberLogger;
import com.safedk.android.internal.partials.FyberFairBidNetworkBridge;

import app.common.util.check.Validator;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * This abstraction defines an HTTP connection collaborator and represents a simplified interface for
 * the HTTP client. It has an inheritance hierarchy in order to support a chained syntax.
 *
 */
public abstract class HttpRequest<T extends HttpRequest<T, V>, V>{

	public URL url;
	/**
	 * This value is only initialized after a successful call to {@link #send()}, after the GET
	 * request is actually made. It has an arbitrary type parameter because it's a custom implementation
	 * and it can be casted as necessary.
	 */
	public V body;
	/**
	 * This value is only initialized after a successful call to {@link #send()}, after the GET
	 * request is actually made.
	 */
	public Map<String, List<String>> headers;
	/**
	 * This value is only initialized after a successful call to {@link #send()}, after the GET
	 * request is actually made.
	 */
	public int responseCode;
	/**
	 * Set to true only after send has finished without throwing.
	 */
	public boolean connected = false;

	public boolean useCookies = true;

	public boolean disconnectAfter = true;

	public HttpRequest(String rawUrl) throws MalformedURLException{
		Uri uri = Uri.parse(rawUrl);
		// A URI with no scheme gets http before URL parsing. Input that cannot be parsed throws
		// MalformedURLException.
		if (uri.isRelative()){
			uri = uri.getAuthority() == null ? Uri.parse("http://" + rawUrl) : uri.buildUpon().scheme("http").build();
		}
		url = new URL(uri.toString());
	}

	public T send() throws IOException{
		HttpURLConnection connection = (HttpURLConnection)url.openConnection();

		Map<String, String> requestHeaders = null;
		if (Validator.hasEntries(requestHeaders)){
			for(Map.Entry<String, String> requestHeader : requestHeaders.entrySet())
				connection.addRequestProperty(requestHeader.getKey(), requestHeader.getValue());
		}

		if (useCookies){
			// Cookies come from the shared WebView CookieManager, looked up by the URL's host.
			final String cookie = CookieManager.getInstance().getCookie(url.getHost());
			if (cookie != null && !cookie.isEmpty()){
				connection.addRequestProperty("Cookie", cookie);
			}
		}

		try{
			// On IOException the failure is logged and the call is tried once more. A second
			// failure propagates to the caller.
			responseCode = FyberFairBidNetworkBridge.httpUrlConnectionGetResponseCode(connection);
		} catch (IOException e){
			FyberLogger.w("AbstractHttpConnection", e.getMessage());
			responseCode = FyberFairBidNetworkBridge.httpUrlConnectionGetResponseCode(connection);
		}

		// Read-only for callers. It must be assigned before saveCookies, which reads it.
		headers = Collections.unmodifiableMap(connection.getHeaderFields());

		InputStream inputStream;

		try{
			// Error statuses make getInputStream throw, so the error stream is read instead and
			// body holds the error payload.
			inputStream = FyberFairBidNetworkBridge.urlConnectionGetInputStream(connection);
		} catch (IOException e){
			inputStream = connection.getErrorStream();
		}

		int bytesRead;
		byte[] buffer = new byte[1024];
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		// Copies the whole stream in 1024-byte chunks until read reports no more data. An error
		// status without a body has no stream, and body is then empty.
		try{
			while(inputStream != null && (bytesRead = inputStream.read(buffer)) > 0){
				bos.write(buffer, 0, bytesRead);
			}
		} finally{
			if (inputStream != null){
				inputStream.close();
			}
			if (disconnectAfter){
				FyberFairBidNetworkBridge.httpUrlConnectionDisconnect(connection);
			}
		}
		bos.close();

		// Always decoded as UTF-8, whatever charset the response declares. V must therefore accept
		// a String.
		body = (V)new String(bos.toByteArray(), "UTF-8");

		// Runs after headers is set, since storeCookiesFromHeader depends on it.
		if (useCookies){
			saveCookies();
		}
		connected = true;
		return (T)this;
	}

	public synchronized void saveCookies(){
		storeCookiesFromHeader("Set-Cookie");
		storeCookiesFromHeader("Set-Cookie2");
	}

	public void storeCookiesFromHeader(String key){
		// Each cookie value is stored against the full request URL, not just the host.
		List<String> cookies = headers.get(key);
		if (cookies != null){
			CookieManager manager = CookieManager.getInstance();
			for(String c : cookies){
				manager.setCookie(url.toString(), c);
			}
			// CookieManager.flush exists from API 21. Older versions persist through
			// CookieSyncManager.
			if (Build.VERSION.SDK_INT >= 21){
				manager.flush();
			} else{
				CookieSyncManager.getInstance().sync();
			}
		}
	}
}
