/*
 * Adds the transaction id as ltid and, when non-empty, the currency id as currency_id.
 */
package app.request;

import app.common.util.check.Validator;

public final class TransactionModifier implements RequestModifier{
	@Override
	public void apply(RequestBuilder builder, RequestContext context){
		String transactionId = builder.getParam("TRANSACTION_ID");
		String currencyId = builder.getParam("CURRENCY_ID");

		// Passed without any check, unlike the currency id below.
		context.request.addParameter("ltid", transactionId);

		if (Validator.isNotNullOrEmpty(currencyId)){
			context.request.addParameter("currency_id", currencyId);
		}
	}

}
