package app.util;

import com.blankj.utilcode.util.CacheDoubleUtils;

/**
 * Wipes the member's cached data (the memory and disk cache: new-user flag, last check-in day).
 */
public class DataCleaner {

    public static void clear() {
        CacheDoubleUtils.getInstance().clear();
    }
}
