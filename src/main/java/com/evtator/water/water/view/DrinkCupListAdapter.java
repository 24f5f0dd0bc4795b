/*
 * Shows the selectable cups in a grid and tracks one selected index. setDatas replaces the list
 * and redraws. Each bind writes the cup number over four and the volume, and marks the cell at
 * currentPosition as selected with full alpha. A tap stores its position as the new selection and
 * redraws every cell so the old one loses its highlight. It then tells the listener.
 */
package com.evtator.water.water.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evtator.water.R;
import com.evtator.water.water.model.CupBean;

import app.update.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class DrinkCupListAdapter extends RecyclerView.Adapter<DrinkCupListAdapter.DrinkCupViewHolder> {

    public List<CupBean> datas = new ArrayList<>();

    /**
     * Index of the selected cup; it starts at 0, so the first cup counts as selected before any
     * tap, and setDatas does not reset it.
     */
    public int currentPosition;
    public DrinkCupListAdapter.OnCupClickListener mListener;

    public int getCurrentPosition() {
        return currentPosition;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public void setDatas(List<CupBean> list) {
        datas.clear();
        // The caller's items are copied into datas, so later adding to or removing from the
        // caller's list does not change the adapter; when the check fails the adapter ends up
        // empty.
        if (AppUtils.isCollectionNotEmpty(list)) {
            datas.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setListener(DrinkCupListAdapter.OnCupClickListener mListener) {
        this.mListener = mListener;
    }

    @Override
    public void onBindViewHolder(@NonNull DrinkCupListAdapter.DrinkCupViewHolder holder, int position) {
        CupBean bean = datas.get(position);
        if (bean != null) {
            // cupsPercent 3 shows as 3/4.
            holder.txtCups.setText(bean.getCupsPercent() + "/4");
            holder.txtVol.setText(String.valueOf(bean.getVol()));
            holder.txtCups.setSelected(currentPosition == position);
            // The click keeps the position from this bind; notifyDataSetChanged then rebinds all
            // cells so each takes its highlight from the new currentPosition.
            holder.itemView.setOnClickListener(view -> {
                currentPosition = position;
                notifyDataSetChanged();
                if (mListener != null) {
                    mListener.onClickCup(bean, position);
                }
            });
            // The selected cell's volume is fully opaque; every other cell is drawn at 75 percent.
            if (currentPosition == position) {
                holder.txtVol.setAlpha(1f);
            } else {
                holder.txtVol.setAlpha(0.75f);
            }
        }


    }

    @NonNull
    @Override
    public DrinkCupListAdapter.DrinkCupViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new DrinkCupListAdapter.DrinkCupViewHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_drink_cup, viewGroup, false));
    }

    public static class DrinkCupViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txtCups)
        public TextView txtCups;
        @BindView(R.id.txtVol)
        public TextView txtVol;

        public DrinkCupViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(DrinkCupViewHolder.this, itemView);
        }
    }

    /**
     * Implemented by AddDrinkWaterDialog, which receives the tapped bean and position after
     * currentPosition has been updated.
     */
    public interface OnCupClickListener {
        void onClickCup(CupBean bean, int position);
    }
}
