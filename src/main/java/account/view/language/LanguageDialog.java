/*
 * Popup that lets the user pick between English and a second language, with the pair depending on
 * AppUtils.isIndonesian(). initViews reads the saved choice into selectedLang, ticks the matching
 * box and attaches the two option listeners, which write the dialog's public fields and call
 * setIndiaCheckLang or setInniCheckLang. The choice is saved and applied as soon as an option is
 * tapped, so continue only notifies warningCallback and cancel only closes the popup.
 */
package account.view.language;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evtator.water.R;

import app.update.AppUtils;
import app.util.cache.CacheManager;
import popup.config.base.BasePopup;

import java.util.Locale;

public class LanguageDialog extends BasePopup implements View.OnClickListener {

    public CheckBox englishCheck;
    public TextView englishLabel;
    public CheckBox hindiCheck;
    public TextView hindiLabel;
    public LinearLayout englishContainer;
    public LinearLayout hindiContainer;


    public WarningCallback warningCallback;
    public DismissListener dismissListener;

    /**
     * 0 means English and 1 the second language; the option listeners keep this in step with the
     * cache key.
     */
    public int selectedLang;

    public LanguageDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public Drawable getPopupBackground() {
        return new ColorDrawable(getResources().getColor(R.color.transparent));
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_language_select;
    }

    @Override
    public void initViews() {
        englishCheck = findViewById(R.id.cb1);
        englishLabel = findViewById(R.id.text_title_en);
        hindiCheck = findViewById(R.id.cb2);
        hindiLabel = findViewById(R.id.text_title);
        englishContainer = findViewById(R.id.container_english);
        hindiContainer = findViewById(R.id.container_sub1);
        if (AppUtils.isIndonesian()) {
            // Each region keeps its own key, so the two saved choices don't overwrite each other;
            // a missing key gives 0, English.
            selectedLang = CacheManager.getInstance().getInt("KEY_CURRENT_LANG_FOR_INNI", 0);
        } else {
            selectedLang = CacheManager.getInstance().getInt("KEY_CURRENT_LANG", 0);
        }
        // Any value other than 0 ticks the second box.
        if (selectedLang == 0) {
            englishCheck.setChecked(true);
            hindiCheck.setChecked(false);
        } else {
            englishCheck.setChecked(false);
            hindiCheck.setChecked(true);
        }
        englishContainer.setOnClickListener(new EnglishOptionClickListener(this));
        hindiContainer.setOnClickListener(new HindiOptionClickListener(this));
        findViewById(R.id.btn_continue).setOnClickListener(this);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
    }

    // 取消
    @Override
    public void onPopupDismiss() {
        // Forwards dismissal only if a listener was set through setWarningDismissListener.
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    @Override
    public void onPopupShow() {

    }

    @Override
    public void onClick(View v) {
        // Continue confirms through warningCallback when one is set and then closes; cancel closes
        // without confirming.
        if (v.getId() == R.id.btn_continue) {
            if (warningCallback != null) {
                warningCallback.onConfirm();
            }
            dismiss();
        } else if (v.getId() == R.id.btn_cancel) {
            dismiss();
        }
    }


    public void setIndiaCheckLang(boolean isEnglish) {
        // English uses language en with country EN; otherwise language hi with no country.
        Locale targetLocale = isEnglish ? new Locale("en", "EN") : new Locale("hi", "");
        AppUtils.setAppLocale(targetLocale, false, getContext());
    }

    public void setInniCheckLang(boolean isEnglish) {
        // Builds a language-only locale, en or in, unlike setIndiaCheckLang, which adds a country
        // for English.
        Locale locale = new Locale(isEnglish ? "en" : "in", "");
        AppUtils.setAppLocale(locale, false, getContext());
    }

    public void setWarningCallBackListener(WarningCallback warningCallback) {
        this.warningCallback = warningCallback;
    }


    public interface WarningCallback {
        void onConfirm();
    }

    public interface DismissListener {
        void onDismiss();
    }

    public void setWarningDismissListener(DismissListener listener) {
        this.dismissListener = listener;
    }
}
