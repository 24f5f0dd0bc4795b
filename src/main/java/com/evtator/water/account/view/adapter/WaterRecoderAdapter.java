/*
 * Lists WaterRecord entries. setDatas replaces the backing list and refreshes, and
 * onBindViewHolder shows each record's volume in ml and its creation time formatted by DateUtils.
 * The holder binds its views from the inflated row, and no click handling is attached.
 */
package com.evtator.water.account.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evtator.water.R;
import com.evtator.water.water.model.WaterRecord;

import app.update.AppUtils;
import app.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class WaterRecoderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Initialised at declaration, so getItemCount is 0 until setDatas is called.
     */
    public List<WaterRecord> datas = new ArrayList<>();

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a holder is reused only at the same position.
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final WaterRecord record = datas.get(position);
        WaterRecoderAdapter.DrinkListViewHolder vh = (WaterRecoderAdapter.DrinkListViewHolder) holder;
        // The volume is followed by " ml", e.g. 250 shows "250 ml".
        vh.dscRecoder.setText(record.getVolume() + " ml");
        vh.timeStr.setText(DateUtils.formatDate(record.getCreateTime()));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new WaterRecoderAdapter.DrinkListViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_water_recoder, parent, false));
    }

    /**
     * Clearing first means an input that AppUtils reports as empty leaves the list empty.
     */
    public void setDatas(List<WaterRecord> data) {
        datas.clear();
        if (AppUtils.isCollectionNotEmpty(data)) {
            datas.addAll(data);
        }
        notifyDataSetChanged();
    }

    public static class DrinkListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.water_cup_icon)
        public ImageView waterCupIcon;
        @BindView(R.id.time_str)
        public TextView timeStr;
        @BindView(R.id.dsc_recoder)
        public TextView dscRecoder;

        public DrinkListViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
