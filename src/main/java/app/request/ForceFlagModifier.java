/*
 * Request modifier that sets the force flag on the request parameters.
 */
package app.request;

public final class ForceFlagModifier implements RequestModifier{
	@Override
	public void apply(RequestBuilder builder, RequestContext context){
		context.request.forceFlag = true;
	}
}
