/*
 * Request modifier that sets the close-on-redirect flag on the request parameters.
 */
package app.request;

public final class CloseOnRedirectModifier implements RequestModifier{
	@Override
	public void apply(RequestBuilder builder, RequestContext context){
		context.request.closeOnRedirect = true;
	}
}
