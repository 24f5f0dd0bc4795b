package ads.common.text.key;

import android.os.Bundle;

import java.util.HashMap;

import ad.util.LogUtil;

/**
 * Builds cache keys, URLs and log lines from parts, and the one-entry maps and bundles that
 * callers hand on.
 */
public class KeyBuilder {

    /** A builder that starts with text, for callers that append more. */
    public static StringBuilder create(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder newBuilder(String text) {
        return create(text);
    }

    public static StringBuilder of(String text) {
        return create(text);
    }

    public static StringBuilder build(String text) {
        return create(text);
    }

    public static StringBuilder concat(String first, String second) {
        return create(first).append(second);
    }

    /** The parts joined with nothing between them, e.g. build("ad_request_count", pos). */
    public static String build(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    public static String append(String text, Object value) {
        return text + value;
    }

    /** url + field + separator + value, e.g. ("a?", "t", "=", "1") gives "a?t=1". */
    public static String appendParam(String url, String field, String separator, String value) {
        return build(url, field, separator, value);
    }

    /** The area code followed by the phone number. */
    public static String appendPhone(StringBuilder builder, String areaCode, String phone) {
        return builder.append(areaCode).append(phone).toString();
    }

    public static void appendAndLog(StringBuilder builder, String value, String tag) {
        LogUtil.logLongWithTag(tag, builder.append(value).toString());
    }

    public static void log(StringBuilder builder, String value, String tag) {
        appendAndLog(builder, value, tag);
    }

    public static HashMap<String, String> singleEntryMap(String key, String value) {
        HashMap<String, String> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    public static HashMap<String, String> buildParamMap(String key, String value) {
        return singleEntryMap(key, value);
    }

    public static Bundle bundleOf(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }
}
