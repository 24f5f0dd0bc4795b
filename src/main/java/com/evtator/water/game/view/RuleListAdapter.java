/*
 * Shows a list of rule strings in a RecyclerView, one text row per string. setDatas replaces the
 * whole list and refreshes every row, and at bind time any "***" in a string is swapped for one
 * entry from the app's word list.
 */
package com.evtator.water.game.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evtator.water.R;

import app.util.AppConfig;
import app.update.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class RuleListAdapter extends RecyclerView.Adapter<RuleListAdapter.RuleListViewHolder> {

    /**
     * Owned by the adapter: setDatas clears and refills this list in place instead of keeping the
     * caller's list object.
     */
    public List<String> datas = new ArrayList<>();

    @NonNull
    @Override
    public RuleListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rule_list, parent, false);
        return new RuleListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RuleListViewHolder holder, int position) {
        String text = datas.get(position);
        String[] wordList = AppConfig.getWordList();
        String content;
        // The swap needs both a word list and the marker; with no word list the raw text is shown,
        // marker included. For example "Win *** today" becomes "Win " plus entry 16 plus " today",
        // and every occurrence of the marker is replaced.
        if (wordList != null && text.contains("***")) {
            content = text.replace("***", wordList[16]);
        }else{
            content = text;
        }
        holder.txtContent.setText(content);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public void setDatas(List<String> datas) {
        this.datas.clear();
        // A null or empty argument leaves the list empty, and the refresh below still runs so the
        // old rows disappear.
        if (AppUtils.isCollectionNotEmpty(datas)) {
            this.datas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    public static class RuleListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_content)
        public TextView txtContent;

        public RuleListViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
