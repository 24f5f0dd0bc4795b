/*
 * Handles a tap on the English row of LanguageDialog. When English isn't already chosen, it ticks
 * the English box, applies and stores the English locale under the region's cache key, records
 * selectedLang 0, refreshes language-dependent text through LanguageRefresher and logs an
 * analytics event.
 */
package account.view.language;

import android.os.Bundle;
import android.view.View;

import app.update.AppUtils;
import app.util.AnalyticsLogger;
import app.util.LanguageRefresher;
import app.util.cache.CacheManager;

public class EnglishOptionClickListener implements View.OnClickListener {
    public final LanguageDialog dialog;
    public EnglishOptionClickListener(LanguageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        // A tap while English is already selected does nothing, so no locale change or event is
        // repeated.
        if (dialog.selectedLang != 0) {

            dialog.englishCheck.setChecked(true);
            dialog.hindiCheck.setChecked(false);
            if (AppUtils.isIndonesian()) {
                dialog.setInniCheckLang(true);
                CacheManager.getInstance().putInt("KEY_CURRENT_LANG_FOR_INNI", 0);
            } else {
                dialog.setIndiaCheckLang(true);
                CacheManager.getInstance().putInt("KEY_CURRENT_LANG", 0);
            }
            dialog.selectedLang = 0;
            LanguageRefresher.refresh();

            Bundle bundle = new Bundle();
            bundle.putString("language", "en");
            bundle.putString("refer_language", "in");  
            AnalyticsLogger.logEvent(50019, bundle);

        }
    }
}
