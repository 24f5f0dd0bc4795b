package app.request;

/**
 * Interface for modifying the internal {@link RequestContext} according to the request type.
 *
 */
public interface RequestModifier{

	/**
	 * Apply modifications to a request.
	 *
	 * @param builder Contains request parameters
	 * @param context Used to modify the request
	 */
	void apply(RequestBuilder builder, RequestContext context);
}
