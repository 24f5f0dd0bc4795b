/*
 * Wraps one SharedPreferences file with typed getters and a single put that dispatches on the
 * value's runtime type. SharedPreferences has no double type, so put stores a double's raw bit
 * pattern as a long and getDouble converts it back; reading that key with getLong yields the bits,
 * not the number.
 */
package app.util.cache;

import android.content.SharedPreferences;

/**
 * One store of CacheManager. put keeps a value under its own type (int, long, boolean, double or
 * String); it is read back with the getter of that type.
 */
public class CacheEntry {
    public final SharedPreferences prefs;

    public CacheEntry(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public String getString(String key, String def) {
        return prefs.getString(key, def);
    }

    /**
     * The get overloads pick the stored type from the default, so get(key, 0) reads an int and
     * get(key, false) reads a boolean.
     */
    public String get(String key, String def) {
        return getString(key, def);
    }

    public int getInt(String key, int def) {
        return prefs.getInt(key, def);
    }

    public int get(String key, int def) {
        return getInt(key, def);
    }

    public boolean get(String key, boolean def) {
        return prefs.getBoolean(key, def);
    }

    public long getLong(String key, long def) {
        return prefs.getLong(key, def);
    }

    public double getDouble(String key, double def) {
        // The default goes in as bits too, so a missing key returns def unchanged, e.g. 1.5 comes
        // back as 1.5.
        return Double.longBitsToDouble(prefs.getLong(key, Double.doubleToRawLongBits(def)));
    }

    public void putString(String key, String value) {
        put(key, value);
    }

    public void putInt(String key, int value) {
        put(key, value);
    }

    public void put(String key, Object value) {
        SharedPreferences.Editor editor = prefs.edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Double) {
            editor.putLong(key, Double.doubleToRawLongBits((Double) value));
        } else {
            // Anything not Integer, Long, Boolean or Double is cast to String here, so any other
            // object type throws ClassCastException.
            editor.putString(key, (String) value);
        }
        // apply makes the value readable at once and writes the file in the background.
        editor.apply();
    }

    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }
}
