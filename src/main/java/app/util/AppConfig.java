/*
 * Keeps server-provided Config entries as a JSON string in the "app_config_storage" cache and
 * answers lookups from it. Each getConfigValue call reloads and parses the whole list, then takes
 * the first entry whose code matches. Helpers derive a word list and a work-mode flag from
 * specific codes. A US-version flag is stored separately and cached in memory.
 */
package app.util;

import android.text.TextUtils;

import com.evtator.common.api.model.Config;
import com.evtator.common.base.BaseApp;

import java.util.List;

import app.update.AppUtils;
import app.util.tools.AppInfoUtils;
import app.util.cache.CacheManager;

public class AppConfig {

    public static Boolean usVersionCache;

    /**
     * A null or empty list is ignored, so the configs cached earlier stay in place.
     */
    public static void saveConfigs(List<Config> configs) {
        if (AppUtils.isCollectionEmpty(configs)) {
            return;
        }
        String value = com.alibaba.fastjson.JSON.toJSONString(configs);
        CacheManager.getInstance("app_config_storage").put("app_config_key", value); //缓存
    }

    /**
     * Returns null when nothing is cached or when parsing throws.
     */
    public static List<Config> loadConfigs() {
        try {
            String value = CacheManager.getInstance("app_config_storage").get("app_config_key", "");//读取缓存
            if (AppUtils.isNotEmpty(value)) {
                return com.alibaba.fastjson.JSON.parseArray(value, Config.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getConfigValue(String configCode, String key) {

        Config config = null;
        List<Config> configs = loadConfigs();
        if (AppUtils.isCollectionNotEmpty(configs)) {
            for (Config item : configs) {
                // configCode must not be null whenever any config is cached.
                if (item != null && configCode.equals(item.code)) {
                    config = item;
                    break;
                }
            }
        }
        if (config != null) {
            return config.getValue(key);
        }
        return null;
    }

    public static String[] getWordList() {
        String result = getConfigValue("DICT_GM_WORD_LIST", "word");
        if (!TextUtils.isEmpty(result)) {
            // Splits on commas with no trimming, so "a, b" gives "a" and " b".
            return result.split(",");
        } else {
            return null;
        }
    }

    public static void saveUsVersion(boolean value) {
        CacheManager.getInstance().put("KEY_US_VERSION", value);
    }

    /**
     * The first read is kept in usVersionCache for the life of the process. saveUsVersion writes
     * only the store, so a later save is not seen here.
     */
    public static boolean isUsVersion() {
        if (usVersionCache == null) {
            usVersionCache = CacheManager.getInstance().get("KEY_US_VERSION", false);
        }
        return usVersionCache;
    }
   public static boolean isWorkModeOn() {
        String val = getConfigValue("DICT_WORK_MODE", "value");
        // Returns true unless the value is exactly "1" and SecurityChecker.isUnsafe() is false. Only
        // then does the device's own state decide.
        if (TextUtils.isEmpty(val) || !val.equals("1") || SecurityChecker.isUnsafe()) {
            return true;
        } else {
            return AppInfoUtils.isWorkMode(BaseApp.getContext());
        }
    }

    public static void saveFirebaseSource(String source) {
        CacheManager.getInstance().put("KEY_SOURCE_FIREBASE", source);
    }
}
