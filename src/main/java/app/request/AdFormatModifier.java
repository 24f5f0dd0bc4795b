/*
 * Request modifier that stores the offer wall ad format under the AD_FORMAT key of the builder's
 * custom parameters.
 */
package app.request;

import com.fyber.ads.AdFormat;

import app.common.util.check.Validator;

import java.util.HashMap;

public final class AdFormatModifier implements RequestModifier{
	@Override
	public void apply(RequestBuilder builder, RequestContext context){
		AdFormat format = AdFormat.OFFER_WALL;

		if (Validator.isNotNullOrEmpty("AD_FORMAT")){
			// The map is created only when absent, so entries already there are kept.
			if (builder.customParams == null){
				builder.customParams = new HashMap<>();
			}
			builder.customParams.put("AD_FORMAT", format);
		}
	}
}
