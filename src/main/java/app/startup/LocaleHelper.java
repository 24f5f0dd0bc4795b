package app.startup;

import com.evtator.common.base.BaseApp;

/**
 * The app's current language as the folder of the localized remote images ("icon/" + code + name):
 * "" for English, else the language code and a slash, e.g. "es/".
 */
public class LocaleHelper {

    public static String getLanguageCode() {
        String language = BaseApp.getContext().getResources().getConfiguration().locale.getLanguage();
        return language.isEmpty() || "en".equals(language) ? "" : language + "/";
    }
}
