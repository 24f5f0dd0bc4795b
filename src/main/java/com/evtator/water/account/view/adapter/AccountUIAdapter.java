/*
 * Shows UIAccountBean rows in a RecyclerView. setDatas replaces the backing list and refreshes,
 * onCreateViewHolder inflates a row whose views the holder binds, and onBindViewHolder fills in
 * the icon, the name and an optional description. The first row gets a glow colour and shadow.
 * Items of type 8 show a fixed description, with an update dot once canUpdate has been called.
 * Clicks go to the registered listener with the item and its position.
 */
package com.evtator.water.account.view.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evtator.water.R;
import com.evtator.water.water.model.UIAccountBean;

import app.update.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class AccountUIAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Set by canUpdate and never cleared here, so the dot stays for every later bind.
     */
    public boolean isNeedUpdate;

    public interface OnAccountItemListener {
        void onAccountItemClick(UIAccountBean item, int position);
    }

    /**
     * Created empty in the constructor; setDatas copies into it rather than keeping the caller's
     * list.
     */
    public List<UIAccountBean> datas;
    public Context context;
    public OnAccountItemListener onAccountItemListener;

    public AccountUIAdapter(Context context) {
        this.context = context;
        datas = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so RecyclerView reuses a
        // holder only for the same position; onCreateViewHolder ignores the value.
        return position;
    }

    /**
     * Sets the flag and redraws all rows so the type-8 row picks up the dot.
     */
    public void canUpdate() {
        isNeedUpdate = true;
        notifyDataSetChanged();
    }

    public boolean isNeedUpdate() {
        return isNeedUpdate;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final UIAccountBean item = datas.get(position);
        DrinkListViewHolder vh = (DrinkListViewHolder) holder;
        vh.accountIcon.setImageResource(item.getIcon());
        vh.accountName.setText(item.getName());
        // Both branches set the colour and the shadow, so a rebound holder never keeps the other
        // branch's styling; a shadow radius of 0 removes the glow.
        if (position == 0) {
            vh.accountName.setTextColor(context.getResources().getColor(R.color.txt_glow_color));
            vh.accountName.setShadowLayer(12, 0, 0, context.getResources().getColor(R.color.txt_glow_color));
        } else {
            vh.accountName.setTextColor(context.getResources().getColor(R.color.txt_main_color));
            vh.accountName.setShadowLayer(0, 0, 0, context.getResources().getColor(R.color.txt_main_color));
        }
        // Rows of any other type hide the description with GONE, so it takes no space.
        if (item.getType() == 8) {
            vh.txtDsc.setText("1.1.5");
            vh.txtDsc.setVisibility(View.VISIBLE);
            if (isNeedUpdate) {
                Drawable drawable = context.getDrawable(R.drawable.bg_update_dot);
                if (drawable != null) {
                    // setCompoundDrawables draws nothing without bounds, so they are set to the
                    // drawable's minimum size first.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    vh.txtDsc.setCompoundDrawables(null, null, drawable, null);
                }
            } else {
                vh.txtDsc.setCompoundDrawables(null, null, null, null);
            }
        } else {
            vh.txtDsc.setVisibility(View.GONE);
        }
        // The lambda captures the bound item and position, but reads the listener at click time,
        // so a listener set after binding still gets clicks.
        vh.itemView.setOnClickListener(view -> {
            if (onAccountItemListener != null) {
                onAccountItemListener.onAccountItemClick(item, position);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DrinkListViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_account_ui, parent, false));
    }

    /**
     * Clearing first means an input that AppUtils reports as empty leaves the adapter empty; the
     * refresh runs in every case.
     */
    public void setDatas(List<UIAccountBean> data) {
        datas.clear();
        if (AppUtils.isCollectionNotEmpty(data)) {
            datas.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void setOnAccountItemListener(OnAccountItemListener listener) {
        this.onAccountItemListener = listener;
    }

    public static class DrinkListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.account_icon)
        public ImageView accountIcon;
        @BindView(R.id.account_name)
        public TextView accountName;
        @BindView(R.id.txt_dsc)
        public TextView txtDsc;

        public DrinkListViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
