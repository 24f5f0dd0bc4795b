/*
 * Mirrors EnglishOptionClickListener for the second option: it ticks hindiCheck, applies the
 * non-English locale for the region and stores 1 under the same cache key the dialog reads. It
 * then sets selectedLang to 1, refreshes, and logs the event with the language values swapped.
 */
package account.view.language;

import android.os.Bundle;
import android.view.View;

import app.update.AppUtils;
import app.util.AnalyticsLogger;
import app.util.LanguageRefresher;
import app.util.cache.CacheManager;

/**
 * Description: hindi/indonesian select
 */
public class HindiOptionClickListener implements View.OnClickListener {
    public final LanguageDialog dialog;
    public HindiOptionClickListener(LanguageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Runs only on a change; any selectedLang other than 1, including an unexpected stored
        // value, is switched to 1.
        if (dialog.selectedLang!= 1) {

            dialog.hindiCheck.setChecked(true);
            dialog.englishCheck.setChecked(false);
            if (AppUtils.isIndonesian()) {
                dialog.setInniCheckLang(false);
                CacheManager.getInstance().putInt("KEY_CURRENT_LANG_FOR_INNI", 1);
            } else {
                dialog.setIndiaCheckLang(false);
                CacheManager.getInstance().putInt("KEY_CURRENT_LANG", 1);
            }
            dialog.selectedLang = 1;
            LanguageRefresher.refresh();
            Bundle bundle = new Bundle();
            bundle.putString("language", "in");
            bundle.putString("refer_language", "en");
            AnalyticsLogger.logEvent(50019, bundle);


        }
    }
}
