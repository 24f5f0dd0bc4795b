/*
 * Null-tolerant emptiness checks: a null string or map counts as empty, so callers need no
 * separate null test.
 */
package app.common.util.check;

import java.util.Map;

public final class Validator {
    public static boolean isNullOrEmpty(String s) {
        return s == null || s.isEmpty();
    }

    public static boolean isNotNullOrEmpty(String s) {
        return !isNullOrEmpty(s);
    }

    public static boolean hasEntries(Map<?, ?> map) {
        return map != null && !map.isEmpty();
    }
}
