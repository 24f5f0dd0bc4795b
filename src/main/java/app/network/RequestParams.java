/*
 * Collects the query parameters for one request and merges them into a URL on demand. Callers add
 * their own values with addParameter or addCustomParameters and set the session fields first.
 * buildUrl then reads all of these at the moment it is called.
 */
package app.network;

import android.net.Uri;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The query of one offer-wall request: its own parameters, the session values and the extra
 * parameters of the sources, put on the URL by buildUrl.
 */
public final class RequestParams {
    public final String url;
    public final List<ParamsSource> sources;
    public final Map<String, String> params = new LinkedHashMap<>();
    public String userId;
    public String uuid;
    public boolean sessionEnabled;
    public boolean closeOnRedirect;
    public boolean forceFlag;
    public boolean rewardFlag;

    public RequestParams(String url, List<ParamsSource> sources) {
        this.url = url;
        this.sources = sources;
    }

    public void addParameter(String key, String value) {
        // A repeated key replaces the earlier value.
        params.put(key, value);
    }

    public void addCustomParameters(Map<String, String> parameters) {
        if (parameters != null) {
            params.putAll(parameters);
        }
    }

    /**
     * The merge order sets precedence: source params first, then uid and uuid, then params, so a
     * later key overwrites an earlier one but keeps its first position. For example, a source
     * giving uid=a and params giving uid=b yields uid=b.
     */
    public String buildUrl() {
        Map<String, String> all = new LinkedHashMap<>();
        for (ParamsSource source : sources) {
            all.putAll(source.getParams());
        }
        if (sessionEnabled) {
            all.put("uid", userId);
            all.put("uuid", uuid);
        }
        all.putAll(params);
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> e : all.entrySet()) {
            // Null values, such as an unset userId, are left off the URL rather than sent as
            // empty.
            if (e.getValue() != null) {
                builder.appendQueryParameter(e.getKey(), e.getValue());
            }
        }
        return builder.build().toString();
    }
}
