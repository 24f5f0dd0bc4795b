/*
 * Shows settings rows in a RecyclerView: each string from setDatas becomes a title, and the value
 * beside it is read from WaterPrefs by the row's position. Position 0 shows the unit, 1 the daily
 * target in ml, 2 the gender and 3 the stored weight. Other positions show only a title. Clicks
 * pass the position to the registered listener.
 */
package com.evtator.water.account.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.update.AppUtils;
import app.water.presenter.WaterPrefs;

import java.util.ArrayList;
import java.util.List;
import com.evtator.water.R;

public class SettingUIAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<String> datas;
    public Context context;
    public OnSettingItemListener onSettingItemListener;
    /**
     * Values are read from it on every bind, so a refresh after a preference changes shows the new
     * value.
     */
    public WaterPrefs waterHelper;

    public SettingUIAdapter(Context context) {
        this.context = context;
        datas = new ArrayList<>();
        waterHelper = new WaterPrefs();
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        String title = datas.get(position);
        SettingUIAdapter.SettingViewHolder viewHolder = (SettingUIAdapter.SettingViewHolder) holder;
        viewHolder.titleView.setText(title);
        // The switch keys on position, not on the title, so the list passed to setDatas must
        // follow this order or titles and values mismatch.
        switch (position) {
            case 0:
                // A unit of 0 shows kg; any other value shows lbs.
                String unitValue = waterHelper.getUnit() == 0 ?
                        context.getString(R.string.setting_unit_kg) :
                        context.getString(R.string.setting_unit_lbs);
                viewHolder.valueView.setText(unitValue);
                break;
            case 1:
                int dailyTarget = waterHelper.getDailyTarget();
                // The number is followed directly by the setting_unit_ml text, e.g. a target of
                // 2000 shows 2000 and then that text.
                viewHolder.valueView.setText(dailyTarget + context.getString(R.string.setting_unit_ml));
                break;

            case 2:
                // Gender 0 shows the male string; any other value shows the woman string.
                String genderValue = waterHelper.getUserGender() == 0 ?
                        context.getString(R.string.setting_sex_male) :
                        context.getString(R.string.setting_sex_woman);
                viewHolder.valueView.setText(genderValue);
                break;

            case 3:
                // the weight is read straight from the underlying cache store
                int userWeight = waterHelper.storage.getInt("KEY_WATER_USER_WEIGHT", 0);
                viewHolder.valueView.setText(userWeight + context.getString(R.string.setting_unit));
                break;
        }
        // Only the position is reported, and the listener must map it back to a setting.
        viewHolder.itemView.setOnClickListener(view -> {
            if (onSettingItemListener != null) {
                onSettingItemListener.onSettingItemClick(position);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SettingUIAdapter.SettingViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_setting_ui, parent, false));
    }

    public void setDatas(List<String> data) {
        datas.clear();
        if (AppUtils.isCollectionNotEmpty(data)) {
            datas.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void setOnSettingItemListener(OnSettingItemListener listener) {
        this.onSettingItemListener = listener;
    }

    public interface OnSettingItemListener {
        void onSettingItemClick(int pos);
    }

    public static class SettingViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView valueView;

        public SettingViewHolder(@NonNull View itemView) {
            super(itemView);
            // These are plain findViewById lookups: a missing id leaves the field null, and the
            // first bind then fails with a NullPointerException.
            titleView = itemView.findViewById(R.id.setting_title);
            valueView = itemView.findViewById(R.id.setting_value);
        }
    }
}
