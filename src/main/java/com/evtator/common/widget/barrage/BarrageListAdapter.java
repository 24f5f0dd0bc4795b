/*
 * Shows a list of BarrageBean rows in a RecyclerView, each an avatar beside one styled sentence.
 * setDataList replaces the adapter's own list and refreshes every row. onCreateViewHolder builds
 * each row in code, and the view holder finds its two views by child position, so those two places
 * must stay in step.
 */
package com.evtator.common.widget.barrage;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SpanUtils;
import com.evtator.common.api.model.BarrageBean;

import app.util.AppConfig;

import java.util.ArrayList;
import java.util.List;

public class BarrageListAdapter extends RecyclerView.Adapter<BarrageListAdapter.BarrageViewHolder> {

    public Context context;
    public List<BarrageBean> barrageBeanList;

    public BarrageListAdapter(Context context) {
        this.context = context;
        barrageBeanList = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return barrageBeanList.size();
    }

    /**
     * Copies the items into the adapter's own list instead of keeping the caller's list, so later
     * changes to that list are not seen until the next call.
     */
    public void setDataList(List<BarrageBean> barrageBeanList) {
        this.barrageBeanList.clear();
        this.barrageBeanList.addAll(barrageBeanList);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull BarrageViewHolder holder, int position) {
        BarrageBean barrageBean = barrageBeanList.get(position);
        holder.imgHead.setImageResource(barrageBean.getHeadResId());
        String[] word = AppConfig.getWordList();
        // With no word list the row gets only its avatar, and the text view is left as it was.
        if (word == null) {
            return;
        }
        // Each setForegroundColor colours the segment appended just before it, so only the count
        // and word[2] are highlighted. With account "a" and cos 5 the text reads "a has converted
        // 5 <word[2]> today!", with two spaces before the count.
        SpanUtils.with(holder.txtContent)
                .append(barrageBean.getAccount())
                .append(" has converted ")
                .append(" " + barrageBean.getCos() + " ")
                .setForegroundColor(Color.parseColor("#FBB902"))
                .append(word[2])
                .setForegroundColor(Color.parseColor("#FBB902"))
                .append(" today!")
                .create();
    }

    @NonNull
    @Override
    public BarrageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // One row: the avatar, then the line of text.
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.addView(new ImageView(context));
        row.addView(new TextView(context));
        return new BarrageViewHolder(row);
    }

    public class BarrageViewHolder extends RecyclerView.ViewHolder {

        public ImageView imgHead;
        public TextView txtContent;

        public BarrageViewHolder(@NonNull View itemView) {
            super(itemView);
            // Children are read by index: 0 must be the ImageView and 1 the TextView, matching the
            // order in which onCreateViewHolder adds them.
            imgHead = (ImageView) ((ViewGroup) itemView).getChildAt(0);
            txtContent = (TextView) ((ViewGroup) itemView).getChildAt(1);
        }
    }

}
