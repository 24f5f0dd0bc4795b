/*
 * Reads water settings from a dedicated cache storage, supplying defaults when a value is absent,
 * and builds keys tied to the current date.
 */
package app.water.presenter;

import app.util.DateUtils;
import app.util.cache.CacheEntry;
import app.util.cache.CacheManager;
import ads.common.text.key.KeyBuilder;

public class WaterPrefs {

    public CacheEntry storage;

    public WaterPrefs() {
        storage = CacheManager.getStorage("key_storage_water");
    }

    public int getUserGender() {
        return storage.getInt("KEY_WATER_USER_GENDER", 0);
    }

    public int getDailyTarget() {
        // Defaults to 2000 when no target has been saved.
        return storage.getInt("key_drink_water_target", 2000);
    }

    public int getUnit() {
        return storage.getInt("KEY_WATER_USER_UNIT", 0);
    }

    public final String buildDailyKey(String key) {
        // Builds the key from the formatted current date and the given key, so the result follows
        // the date at call time.
        return KeyBuilder.build(DateUtils.formatDate(System.currentTimeMillis()), key);
    }
}
