/*
 * Shows one editable user setting, chosen by type: 0 is weight typed into a text field, 1 is the
 * kg/lbs unit, 2 is gender, and 3 is the daily water target picked on a seek bar. initView reads
 * the current value from WaterPrefs and shows only the matching layout. For both unit and gender
 * it reuses the same two check boxes and their labels as a two-way choice, tracked in the unit or
 * gender field. onClickOk writes the chosen value to storage under a per-type key, and both OK and
 * close then post the string "dialogClose" on the default EventBus and dismiss. setType must run
 * before initView, because type is read only there and in onClickOk.
 */
package com.evtator.water.account.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtator.common.base.view.fragment.BaseDialogFragment;
import com.evtator.water.R;

import app.util.AppUtils;
import app.water.presenter.WaterPrefs;
import org.greenrobot.eventbus.EventBus;

public class UserBodyInfoDialog extends BaseDialogFragment {

    @BindView(R.id.txt_user_body_label)
    public TextView txt_user_body_label;

    @BindView(R.id.layout_center)
    public LinearLayout centerWeightLayout;
    @BindView(R.id.et_kg)
    public EditText kgEditText;

    @BindView(R.id.layout_unit)
    public LinearLayout unitLayout;
    @BindView(R.id.cbkg)
    public CheckBox cbKG;
    @BindView(R.id.left_tv)
    public TextView leftTv;
    @BindView(R.id.cblbs)
    public CheckBox cbLBS;
    @BindView(R.id.right_tv)
    public TextView rightTv;

    @BindView(R.id.target_water_layout)
    public LinearLayout targetWaterLayout;
    @BindView(R.id.target_water)
    public TextView targetWater;
    @BindView(R.id.seekbar_target)
    public SeekBar sbRangeTarget;
    @BindView(R.id.seekBar)
    public SeekBar sbRange;
    @BindView(R.id.btn_ok)
    public TextView btn_ok;
    @BindView(R.id.img_close)
    public ImageView img_close;

    /**
     * Set to 0 when the left box (cbKG) is picked and 1 for the right box; it is only changed and
     * saved when type is 2.
     */
    public int gender;//性别
    /**
     * Uses the same left-is-0, right-is-1 mapping as gender, but is only changed and saved when
     * type is 1.
     */
    public int unit;//单位
    /**
     * Created in initView, so onClickOk relies on initView having run first to reach storage.
     */
    public WaterPrefs waterHelper;

    public static UserBodyInfoDialog newInstance() {
        return new UserBodyInfoDialog();
    }

    public int getType() {
        return type;
    }

    /**
     * Selects which setting the dialog edits; a value outside 0 to 3 leaves the layouts untouched,
     * and OK then saves nothing and just closes.
     */
    public int type;

    @Override
    public int getLayoutId() {
        return R.layout.layout_user_body_dialog;
    }


    @Override
    public void initView() {
        super.initView();
        waterHelper = new WaterPrefs();
        // Each case makes its own layout visible and hides the other two, so only one input group
        // is shown at a time.
        switch (type) {
            case 1:
                unitLayout.setVisibility(View.VISIBLE);
                centerWeightLayout.setVisibility(View.GONE);
                targetWaterLayout.setVisibility(View.GONE);

                txt_user_body_label.setText(getString(R.string.setting_unit_title));
                leftTv.setText(getString(R.string.setting_unit_kg));
                rightTv.setText(getString(R.string.setting_unit_lbs));

                // Any stored unit other than 0 checks the right-hand box.
                unit = waterHelper.getUnit();
                if (waterHelper.getUnit() == 0) {
                    cbKG.setChecked(true);
                    cbLBS.setChecked(false);
                } else {
                    cbKG.setChecked(false);
                    cbLBS.setChecked(true);
                }
                // Tapping a label sets the field and both boxes directly, so the text works as
                // part of the check box.
                leftTv.setOnClickListener(v -> {
                    unit = 0;
                    cbKG.setChecked(true);
                    cbLBS.setChecked(false);
                });
                rightTv.setOnClickListener(v -> {
                    unit = 1;
                    cbKG.setChecked(false);
                    cbLBS.setChecked(true);
                });

                // CompoundButton.setChecked notifies listeners only when the state really changes,
                // so these cross-calls settle after one round. For example, checking cbKG sets
                // unit to 0 and unchecks cbLBS; the cbLBS listener then sets unit to 0 again and
                // re-checks cbKG, which is already checked, so nothing more fires.
                cbKG.setOnCheckedChangeListener((compoundButton, isChecked) -> {
                    if (isChecked) {
                        unit = 0;
                        cbKG.setChecked(true);
                        cbLBS.setChecked(false);
                    } else {
                        unit = 1;
                        cbKG.setChecked(false);
                        cbLBS.setChecked(true);
                    }

                });
                // Mirrors the cbKG listener, so whichever box changes, exactly one of the pair
                // stays checked and unit matches it.
                cbLBS.setOnCheckedChangeListener((compoundButton, isChecked) -> {
                    if (isChecked) {
                        unit = 1;
                        cbLBS.setChecked(true);
                        cbKG.setChecked(false);
                    } else {
                        unit = 0;
                        cbLBS.setChecked(false);
                        cbKG.setChecked(true);
                    }

                });
                break;
            case 2:
                unitLayout.setVisibility(View.VISIBLE);
                centerWeightLayout.setVisibility(View.GONE);
                targetWaterLayout.setVisibility(View.GONE);

                txt_user_body_label.setText(getString(R.string.setting_sex_title));
                leftTv.setText(getString(R.string.setting_sex_male));
                rightTv.setText(getString(R.string.setting_sex_woman));

                // Reuses the unit widgets with gender labels: the left box means 0 and the right
                // means 1, and any stored value other than 0 selects the right box.
                gender = waterHelper.getUserGender();
                if (waterHelper.getUserGender() == 0) {
                    cbKG.setChecked(true);
                    cbLBS.setChecked(false);
                } else {
                    cbKG.setChecked(false);
                    cbLBS.setChecked(true);
                }
                leftTv.setOnClickListener(v -> {
                    gender = 0;
                    cbKG.setChecked(true);
                    cbLBS.setChecked(false);
                });
                rightTv.setOnClickListener(v -> {
                    gender = 1;
                    cbKG.setChecked(false);
                    cbLBS.setChecked(true);
                });

                // These listeners replace any unit listeners, because each case installs its own
                // pair.
                cbKG.setOnCheckedChangeListener((compoundButton, isChecked) -> {
                    if (isChecked) {
                        gender = 0;
                        cbKG.setChecked(true);
                        cbLBS.setChecked(false);
                    } else {
                        gender = 1;
                        cbKG.setChecked(false);
                        cbLBS.setChecked(true);
                    }

                });
                cbLBS.setOnCheckedChangeListener((compoundButton, isChecked) -> {
                    if (isChecked) {
                        gender = 1;
                        cbLBS.setChecked(true);
                        cbKG.setChecked(false);
                    } else {
                        gender = 0;
                        cbLBS.setChecked(false);
                        cbKG.setChecked(true);
                    }

                });
                break;
            case 0:
                centerWeightLayout.setVisibility(View.VISIBLE);
                unitLayout.setVisibility(View.GONE);
                targetWaterLayout.setVisibility(View.GONE);
                txt_user_body_label.setText(getString(R.string.setting_weight_title));
                kgEditText.requestLayout();
                // Reads the weight straight from storage with 0 as the fallback argument, so a
                // missing value shows as "0".
                kgEditText.setText(String.valueOf(waterHelper.storage.getInt("KEY_WATER_USER_WEIGHT", 0)));
                // show the soft keyboard for the weight input
                Context context = getContext();
                // The toggle forces the keyboard open only when showSoftInput has no effect
                // because the field does not yet hold input focus; after a shown keyboard it would hide it.
                if (kgEditText != null) {
                    InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (!inputMethodManager.showSoftInput(kgEditText, InputMethodManager.SHOW_FORCED))
                        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                }
                break;
            case 3:
                targetWaterLayout.setVisibility(View.VISIBLE);
                centerWeightLayout.setVisibility(View.GONE);
                unitLayout.setVisibility(View.GONE);

                txt_user_body_label.setText(getString(R.string.setting_water_target_title));

                targetWater.setText(String.valueOf(waterHelper.getDailyTarget()));

                // The bars count from 800, so progress is the target minus 800. For example, a
                // stored target of 2000 puts both bars at 1200.
                sbRangeTarget.setProgress(waterHelper.getDailyTarget() - 800);
                // sbRangeTarget only mirrors the starting position and gets no change listener, so
                // only sbRange drives the label.
                sbRangeTarget.setOnTouchListener(null);

                sbRange.setProgress(waterHelper.getDailyTarget() - 800);
                // The listener is attached after setProgress, so the label set from storage above
                // stays as the starting text.
                sbRange.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // 更新进度文本
                        targetWater.setText(String.valueOf(progress + 800));
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }
                });

                break;
            default:
                break;
        }


    }

    @OnClick(R.id.btn_ok)
    public void onClickOk() {
        String weightContent;
        switch (type) {
            case 0:
                // Blank input skips the write and keeps the old weight, but the keyboard is still
                // hidden.
                weightContent = String.valueOf(kgEditText.getText());
                if (!TextUtils.isEmpty(weightContent)) {
                    waterHelper.storage.putInt("KEY_WATER_USER_WEIGHT", AppUtils.toIntSafe(weightContent));
                }
                app.update.AppUtils.hideKeyboard(kgEditText, getContext());
                break;
            case 1:
                waterHelper.storage.putInt("KEY_WATER_USER_UNIT", unit);
                break;
            case 2:
                waterHelper.storage.putInt("KEY_WATER_USER_GENDER", gender);
                break;
            case 3:
                // The target is taken from the label text rather than from the seek bar, with the
                // 800 offset already added.
                weightContent = String.valueOf(targetWater.getText());
                if (!TextUtils.isEmpty(weightContent)) {
                    waterHelper.storage.putInt("key_drink_water_target", AppUtils.toIntSafe(weightContent));
                }
                break;
        }

        // The close event is posted before dismiss, on both OK and close, so listeners hear it
        // whether or not anything was saved.
        EventBus.getDefault().post("dialogClose");
        dismiss();
    }

    @OnClick(R.id.img_close)
    public void onClickClose() {
        EventBus.getDefault().post("dialogClose");
        app.update.AppUtils.hideKeyboard(kgEditText, getContext());
        dismiss();
    }

    /**
     * Must be called before the dialog's view is set up, since initView chooses the layout from
     * this value.
     */
    public void setType(int type) {
        this.type = type;

    }

}
