package app.util.cache;

import android.content.Context;

/**
 * Named key-value stores kept on the device (one SharedPreferences file each). BaseApp calls init
 * once; the same name always reaches the same values, across restarts too.
 */
public class CacheManager {
    public static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static CacheEntry getCache(String name) {
        return new CacheEntry(context.getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    public static CacheEntry getStorage(String name) {
        return getCache(name);
    }

    public static CacheEntry getInstance(String name) {
        return getCache(name);
    }

    public static CacheEntry get(String name) {
        return getCache(name);
    }

    public static CacheEntry forKey(String name) {
        return getCache(name);
    }

    /** The app-wide store. */
    public static CacheEntry getDefault() {
        return getCache("cache_default");
    }

    public static CacheEntry getInstance() {
        return getDefault();
    }
}
