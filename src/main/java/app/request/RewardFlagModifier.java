package app.request;

/**
 * Registered as id 4. Sets rewardFlag without reading the builder.
 */
public final class RewardFlagModifier implements RequestModifier{
	@Override
	public void apply(RequestBuilder builder, RequestContext context){
		context.request.rewardFlag = true;
	}
}
