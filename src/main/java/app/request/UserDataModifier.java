/*
 * Sends the serialized user data as an X-User-Data header when that string is non-empty.
 */
package app.request;

import com.fyber.user.User;

import app.common.util.check.Validator;

public final class UserDataModifier implements RequestModifier{
	@Override
	public void apply(RequestBuilder builder, RequestContext context){
		String userData = User.mapToString();
		if (Validator.isNotNullOrEmpty(userData)){
			context.headers.put("X-User-Data", userData);
		}
		User.getLocation();
	}

}
