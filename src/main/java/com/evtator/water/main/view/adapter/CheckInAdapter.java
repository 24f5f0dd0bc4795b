/*
 * Shows a list of check-in days as a RecyclerView, choosing each row's look and click action from
 * three fields of its CheckinData: checkin, pfExtra and isExtra. setDatas replaces the whole list
 * and redraws it. onBindViewHolder picks one of five private status methods, which set the
 * background, texts, colours and icon of the row. It then installs a click listener that forwards
 * to the optional OnCheckInItemListener. The state a row shows and the callback it fires always
 * come from the same branch.
 */
package com.evtator.water.main.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evtator.common.api.model.CheckinData;
import com.evtator.water.R;

import app.startup.LocaleHelper;
import app.update.AppUtils;
import app.util.AnimUtils;
import app.net.api.config.ApiUrls;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the Context used for strings and colours, the adapter's own list of items, and the click
 * listener.
 */
public class CheckInAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    /**
     * Created empty in the constructor and never reassigned, so it is never null. Only setDatas
     * changes its contents.
     */
    public List<CheckinData> datas;
    /**
     * May stay null. Every click handler checks it, so taps on rows are ignored until a listener
     * is set.
     */
    public OnCheckInItemListener onItemListener;

    public CheckInAdapter(Context context) {
        this.context = context;
        this.datas = new ArrayList<>();
    }

    public void setOnCheckInItemListener(OnCheckInItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Each position becomes its own view type. RecyclerView then reuses a holder only for the same
     * position, and onCreateViewHolder ignores viewType.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // The parent is passed only so the row gets the right layout params. attachToRoot is false
        // because RecyclerView adds the view itself.
        return new CheckInViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cellview_checkin_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        CheckinData data = datas.get(position);
        CheckInViewHolder holder = (CheckInViewHolder) viewHolder;
        // checkin: 0 = not checked in yet, 1 = already checked in
        if (data.checkin == 0) {
            // Lays out the not-yet-checked-in look first. The pfExtra check below may replace both
            // this look and this listener.
            statusCanSign(holder, data);
            holder.itemLayout.setOnClickListener(v -> {
                if (onItemListener != null)
                    onItemListener.goCheckin(data, position);
            });

            // A view keeps only one click listener, so this replaces goCheckin. For example,
            // checkin 0 with pfExtra 5 shows the extra amount, and a tap calls checkinFriendTip
            // instead.
            if (data.pfExtra > 0) {
                statusReceiveExtra(holder, data);
                holder.itemLayout.setOnClickListener(v -> {
                    if (onItemListener != null)
                        onItemListener.checkinFriendTip(data);
                });
            }


        } else if (data.checkin == 1) {
            // If checkin is neither 0 nor 1, no branch runs, and the row keeps its layout defaults
            // or whatever an earlier bind left on it.
            if (data.pfExtra == 0) {
                statusSignedNoDouble(holder, data);
                holder.itemLayout.setOnClickListener(v -> {
                    if (onItemListener != null)
                        onItemListener.checkinFriendTip(data);
                });
            } else {
                // Here pfExtra is non-zero. isExtra 0 gives a row whose tap calls getExtraGt with
                // the position; any other value marks the extra as already taken.
                if (data.isExtra == 0) {
                    statusSignedToDouble(holder, data);
                    holder.itemLayout.setOnClickListener(v -> {
                        if (onItemListener != null)
                            onItemListener.getExtraGt(data, position);
                    });
                } else {
                    statusExtraDone(holder, data);
                    holder.itemLayout.setOnClickListener(v -> {
                        if (onItemListener != null)
                            onItemListener.checkinFriendTip(data);
                    });
                }
            }
        }


    }

    /**
     * The given items are copied into the adapter's own list, so the caller's list object is not
     * kept. A null or empty argument leaves the adapter empty.
     */
    public void setDatas(List<CheckinData> datas) {
        this.datas.clear();
        if (AppUtils.isCollectionNotEmpty(datas)) {
            this.datas.addAll(datas);
        }
        // Rebinds every visible row, because no per-item change information is kept.
        notifyDataSetChanged();
    }

    /**
     * Fields are public so the generated binding class can assign them directly.
     */
    public static class CheckInViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.accountIcon)
        public SimpleDraweeView accountIcon;
        @BindView(R.id.desc)
        public TextView desc;
        @BindView(R.id.txtStatus)
        public TextView txtStatus;
        @BindView(R.id.topBg)
        public LinearLayout topBg;
        @BindView(R.id.itemLayout)
        public LinearLayout itemLayout;

        public CheckInViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the five fields once per holder through the generated binding, so binding a
            // row does no view lookups.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Shows the state where the extra has been claimed. desc shows the pfExtra amount, with the
     * "done" background and the same colour on both texts.
     */
    private void statusExtraDone(CheckInViewHolder holder, CheckinData data) {
        holder.topBg.setBackgroundResource(R.drawable.ic_done_bg);
        holder.desc.setText(String.valueOf(data.pfExtra));
        holder.desc.setTextColor(context.getResources().getColor(R.color.signed_gt_bg_color));
        holder.accountIcon.setActualImageResource(R.mipmap.ic_signed_gps);
        holder.txtStatus.setText(context.getString(R.string.checkin_double));
        holder.txtStatus.setTextColor(context.getResources().getColor(R.color.signed_gt_bg_color));
        holder.txtStatus.setBackgroundResource(R.drawable.bg_checkin_status_done);
    }

    /**
     * Shows the state where the day can be checked in. desc shows the tap prompt and txtStatus
     * shows the item's summary.
     */
    private void statusCanSign(CheckInViewHolder holder, CheckinData data) {
        holder.topBg.setBackgroundResource(R.drawable.img_checkin_wait_bg);
        holder.desc.setText(context.getString(R.string.click_to_checkin));
        holder.desc.setTextColor(context.getResources().getColor(R.color.can_signed_day_tip_bg_color));
        holder.accountIcon.setActualImageResource(R.mipmap.ic_canceckin_icon);
        holder.txtStatus.setText(data.summary);
        holder.txtStatus.setTextColor(context.getResources().getColor(R.color.can_signed_day_bg_color));
        holder.txtStatus.setBackgroundResource(R.color.item_bg);
    }

    /**
     * Shows the state where the user has checked in and an unclaimed extra of pfExtra is
     * available.
     */
    private void statusSignedToDouble(CheckInViewHolder holder, CheckinData data) {
        holder.topBg.setBackgroundResource(R.drawable.bg_checkin_top_2x);
        holder.desc.setText(String.valueOf(data.pfExtra));
        holder.desc.setTextColor(context.getResources().getColor(R.color.txt_main_color));
        // Builds the icon address from the website root, "icon/", the current language code and
        // the file name, so the image varies by language.
        String url = ApiUrls.getWebSite() + "icon/" + LocaleHelper.getLanguageCode() + "checkin_item_f.png";
        holder.accountIcon.setImageURI(url);
        holder.txtStatus.setText(context.getString(R.string.checkin_double));
        holder.txtStatus.setTextColor(context.getResources().getColor(R.color.txt_main_color));
        holder.txtStatus.setBackgroundResource(R.drawable.ic_received_2x_gt_bg);
        // Starts the pulse animation each time a row is bound in this state.
        AnimUtils.pulse(holder.txtStatus);
    }


    private void statusSignedNoDouble(CheckInViewHolder holder, CheckinData data) {
        holder.topBg.setBackgroundResource(R.drawable.ic_done_bg);
        holder.desc.setText(context.getString(R.string.checked_up));
        holder.desc.setTextColor(context.getResources().getColor(R.color.signed_gt_bg_color));
        holder.accountIcon.setActualImageResource(R.mipmap.ic_signed_gps);
        holder.txtStatus.setText(data.summary);
        holder.txtStatus.setTextColor(context.getResources().getColor(R.color.signed_gt_bg_color));
        holder.txtStatus.setBackgroundResource(R.color.item_bg);
    }

    /**
     * Shows the state where the user has not checked in but an extra is offered. The icon is
     * loaded from the item's own icon URL.
     */
    private void statusReceiveExtra(CheckInViewHolder holder, CheckinData data) {
        holder.topBg.setBackgroundResource(R.drawable.bg_checkin_top_2x);
        holder.desc.setText(String.valueOf(data.pfExtra));
        holder.desc.setTextColor(context.getResources().getColor(R.color.txt_main_color));
        holder.accountIcon.setImageURI(data.icon);
        holder.txtStatus.setText(data.summary);
        holder.txtStatus.setTextColor(context.getResources().getColor(R.color.received_2x_gt_bg_color));
        holder.txtStatus.setBackgroundResource(R.color.item_bg);
    }


    /**
     * goCheckin and getExtraGt receive the adapter position captured when the row was bound.
     * checkinFriendTip receives only the item.
     */
    public interface OnCheckInItemListener {
        void goCheckin(CheckinData data, int position);

        void getExtraGt(CheckinData data, int position);

        void checkinFriendTip(CheckinData data);
    }

}
