/*
 * Shows base URLs in a RecyclerView and switches the app's API environment when a row is tapped.
 * setData copies the given list into mUrls and redraws, so rows are always bound by position from
 * that adapter-owned list. A tap passes the row's URL to ApiUrls.setBaseUrl, shows a short toast
 * and redraws every row.
 */
package com.evtator.common.url;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alderio.common.R;

import app.util.AppUtils;
import app.util.ToastUtils;
import app.net.api.config.ApiUrls;

import java.util.ArrayList;
import java.util.List;

public class UrlListAdapter extends RecyclerView.Adapter<UrlListAdapter.UrlViewHolder> {

    public List<String> mUrls = new ArrayList<>();

    @Override
    public int getItemCount() {
        return mUrls.size();
    }

    public void setData(List<String> urls) {
        mUrls.clear();
        mUrls.addAll(urls);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull UrlViewHolder holder, int position) {
        final String strUrl = mUrls.get(position);
        // Null or empty entries are left unbound.
        if (!AppUtils.isEmptyOrNull(strUrl)) {
            holder.titleView.setText(strUrl);
            // The "current" label is hidden on every bound row, whichever URL is active.
            holder.currentView.setVisibility(View.GONE);

            holder.itemView.setOnClickListener(v -> {
                // switch the environment to the chosen URL
                ApiUrls.setBaseUrl(strUrl);
                ToastUtils.showShortToast("环境已切换");
                // Redraws every row, since the switch can affect any row's display, not just the
                // tapped one.
                notifyDataSetChanged();
            });
        }
    }

    @NonNull
    @Override
    public UrlViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout, null, false);
        return new UrlViewHolder(view);
    }

    public static class UrlViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public TextView currentView;

        public UrlViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.txt_url);
            currentView = itemView.findViewById(R.id.txt_cur);
        }
    }
}
