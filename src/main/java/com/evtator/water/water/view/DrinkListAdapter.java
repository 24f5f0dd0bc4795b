/*
 * Shows the drink log as a timeline with a predicted next-drink row at the top. setDatas copies
 * the records, then addNextDrinkWater inserts a made-up WaterRecord at index 0, or adds it alone
 * to an empty list. After setDatas, getItemCount is therefore at least one. getItemViewType gives
 * position 0 the next-drink layout and every other position the normal one. The normal row binds
 * time, volume and a delete tap that goes to the OnDeleteListener. Every row shows its dash line
 * except the last.
 */
package com.evtator.water.water.view;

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

public class DrinkListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * After setDatas, index 0 is the inserted next-drink record, not one of the caller's records;
     * those start at index 1.
     */
    public List<WaterRecord> datas = new ArrayList<>();
    /**
     * Notified by the arrow tap on normal rows; while null, taps do nothing.
     */
    public OnDeleteListener listener;

    public static final int VIEW_TYPE_NORMAL = 1;
    public static final int VIEW_TYPE_NEXT = 2;

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Any view type other than VIEW_TYPE_NORMAL gets the next-drink layout.
        if (viewType == VIEW_TYPE_NORMAL) {
            return new DrinkListViewHolder(LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.item_water_drink, viewGroup, false));
        }
        return new NextDrinkViewHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_drink_next, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        WaterRecord bean = datas.get(position);
        if (holder instanceof DrinkListAdapter.DrinkListViewHolder) {
            DrinkListViewHolder viewHolder = (DrinkListViewHolder) holder;
            // The last row hides its dash line to end the timeline; when only the next-drink row
            // exists, that row is both position 0 and the last.
            if (position == datas.size() - 1) {
                viewHolder.viewDashLine.setVisibility(View.GONE);
            } else {
                viewHolder.viewDashLine.setVisibility(View.VISIBLE);
            }
            // createTime is shown as 24-hour hours and minutes, e.g. 14:05.
            viewHolder.txtWaterTime.setText(DateUtils.formatTimeLocale(bean.getCreateTime(), "HH:mm"));
            viewHolder.txtWaterVol.setText(bean.getVolume() + " ml");

            // The tap hands the bound record to the listener; the adapter itself removes nothing,
            // and its rows change only through setDatas or direct edits to datas.
            viewHolder.imgArrow.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onClickDelete(bean);
                }
            });
        } else {
            // Only position 0 reaches here; the row shows a time but no volume or delete arrow.
            NextDrinkViewHolder viewHolder = (NextDrinkViewHolder) holder;
            viewHolder.txtWaterTime.setText(DateUtils.formatTimeLocale(bean.getCreateTime(), "HH:mm"));
            if (position == datas.size() - 1) {
                viewHolder.viewDashLine.setVisibility(View.GONE);
            } else {
                viewHolder.viewDashLine.setVisibility(View.VISIBLE);
            }

        }


    }

    @Override
    public int getItemViewType(int position) {
        // Relies on index 0 holding the inserted next-drink record, which is true once setDatas
        // has run.
        return position == 0 ? VIEW_TYPE_NEXT : VIEW_TYPE_NORMAL;
    }

    /**
     * Replaces all rows: the caller's records go in first and the next-drink row is added
     * afterward, so its time is computed from the first of them.
     */
    public void setDatas(List<WaterRecord> list) {
        datas.clear();
        if (AppUtils.isCollectionNotEmpty(list)) {
            datas.addAll(list);
        }
        addNextDrinkWater();
        notifyDataSetChanged();
    }

    public void setListener(OnDeleteListener listener) {
        this.listener = listener;
    }

    private void addNextDrinkWater() {
        // With no records, the next-drink row is set to now and is the only row.
        if (AppUtils.isCollectionEmpty(datas)) {
            WaterRecord water = new WaterRecord();
            water.setCreateTime(System.currentTimeMillis());
            datas.add(water);
        } else {
            WaterRecord water = new WaterRecord();
            // Bases the prediction on the record at index 0; 3,600,000 ms is one hour, so a first
            // record at 10:00 gives 11:00, and if it is already 12:30 the line below uses the
            // current time.
            long nextTime = datas.get(0).getCreateTime() + 3_600_000L;
            // 下次喝水时间早于当前时间时，使用当前时间
            water.setCreateTime(nextTime < System.currentTimeMillis() ? System.currentTimeMillis() : nextTime);
            // Inserted at index 0 so the position-0 rule in getItemViewType gives it the
            // next-drink layout.
            datas.add(0, water);
        }
    }

    public static class DrinkListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.viewDashLine)
        public View viewDashLine;
        @BindView(R.id.txtWaterTime)
        public TextView txtWaterTime;
        @BindView(R.id.txtWaterVol)
        public TextView txtWaterVol;
        @BindView(R.id.imgArrow)
        public ImageView imgArrow;

        public DrinkListViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(DrinkListViewHolder.this, itemView);
        }
    }

    public static class NextDrinkViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.viewDashLine)
        public View viewDashLine;
        @BindView(R.id.txtWaterTime)
        public TextView txtWaterTime;

        public NextDrinkViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(NextDrinkViewHolder.this, itemView);
        }
    }

    /**
     * Receives the record whose arrow was tapped.
     */
    public interface OnDeleteListener{
        void onClickDelete(WaterRecord bean);
    }
}
