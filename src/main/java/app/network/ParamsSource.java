package app.network;

import java.util.Map;

/**
 * Supplies extra name/value query parameters, such as the timezone and timestamp, or configured
 * values.
 */
public interface ParamsSource{
	/**
	 * Returns the additional query parameters.
	 *
	 * @return A map of name/value pairs.
	 */
	Map<String, String> getParams();
}
