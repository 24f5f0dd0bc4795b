/*
 * Receives one request's outcome: ad data, an error code with message, or a timeout.
 */
package ad.request;

public interface RequestCallback<T> {
	void onSuccess(T data);
	void onFailure(int errCode, String msg);
	void onTimeout();
}
