/*
 * Lists AccountPfData records. addData appends to the backing list and setDatas replaces it, each
 * followed by a full refresh. onBindViewHolder writes the description, a signed amount, the
 * formatted creation time and a remote label image into a PfViewHolder.
 */
package com.evtator.water.account.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evtator.water.R;
import com.evtator.water.account.model.AccountPfData;

import app.update.AppUtils;
import app.startup.LocaleHelper;
import app.net.api.config.ApiUrls;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PfRecordAdapter extends RecyclerView.Adapter<PfRecordAdapter.PfViewHolder> {

    public List<AccountPfData> datas = new ArrayList<>();

    /**
     * Unlike setDatas, this keeps the existing rows; an empty input still triggers
     * notifyDataSetChanged.
     */
    public void addData(List<AccountPfData> data) {
        if (AppUtils.isCollectionNotEmpty(data)) {
            datas.addAll(data);
        }
        notifyDataSetChanged();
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
    public void onBindViewHolder(@NonNull PfViewHolder holder, int position) {
        AccountPfData item = datas.get(position);
        // Null entries are skipped, and the holder's views are left unchanged.
        if (item != null) {
            holder.txtConsName.setText(item.getDescription());
            // A positive source gives a plus sign and a zero or negative one a minus, e.g. source
            // 1 with amount 20 shows "+ 20", and source 0 shows "- 20".
            String amountText = (item.getSource() > 0 ? "+ " : "- ") + item.getAmt();
            holder.txtConsCount.setText(amountText);
            // Date treats createTime as epoch milliseconds, and the pattern prints it in the
            // default time zone with a 24-hour clock.
            long createTime = item.getCreateTime();
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date(createTime));
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            holder.txtConsTime.setText(format.format(calendar.getTime()));
            // The image URL is built from the base URL and the current language code, so it
            // changes with the language.
            AppUtils.loadImageUri(ApiUrls.getBaseUrl() + "icon/" + LocaleHelper.getLanguageCode() + "ic_cons_label.png", holder.img_cons);
        }
    }

    @NonNull
    @Override
    public PfViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PfViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_pf_record, parent, false));
    }

    public void setDatas(List<AccountPfData> data) {
        datas.clear();
        if (AppUtils.isCollectionNotEmpty(data)) {
            datas.addAll(data);
        }
        notifyDataSetChanged();
    }

    public static class PfViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_cons_name)
        public TextView txtConsName;
        @BindView(R.id.txt_cons_time)
        public TextView txtConsTime;
        @BindView(R.id.txt_cons_count)
        public TextView txtConsCount;
        @BindView(R.id.img_cons)
        public SimpleDraweeView img_cons;


        public PfViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
