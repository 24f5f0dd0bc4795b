/*
 * Shows a RecyclerView list of TasksItem rewards, one row per item, read from the adapter's own
 * list that setData replaces. Binding a row loads its images and texts and chooses between an
 * action button and a running countdown. It also styles and animates the button from the finish
 * status. Taps on the image or the button go to the OnTaskClickListener. When a countdown ends,
 * the row asks TaskManager to reload tasks and then tells the OnCountDownListener. Both listeners
 * are read at the moment of each event, so an unset listener simply drops it.
 */
package com.evtator.water.rewd.view;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.iwgang.countdownview.CountdownView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evtator.common.api.model.model.TasksItem;
import com.evtator.common.base.BaseApp;
import com.evtator.common.widget.AnimTextView;
import com.evtator.water.R;

import app.net.api.config.ApiUrls;
import app.update.AppUtils;
import ad.util.StringUtils;
import game.turntable.tasks.TaskManager;
import app.startup.LocaleHelper;

import java.util.ArrayList;
import java.util.List;

public class RewdListAdapter extends RecyclerView.Adapter<RewdListAdapter.RewdListViewHolder> {

    /**
     * Backing list that getItemCount and onBindViewHolder read by position; setData replaces its
     * contents.
     */
    public List<TasksItem> rewdItemList = new ArrayList<>();
    public OnTaskClickListener clickListener;
    public RewdListAdapter.OnCountDownListener countDownListener;

    public RewdListAdapter() {
    }

    public void setClickListener(OnTaskClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setCountDownListener(RewdListAdapter.OnCountDownListener listener) {
        countDownListener = listener;
    }

    /**
     * Copies the items into the adapter's own list, so later changes to the caller's list do not
     * alter the rows. A null argument yields an empty list. Every row is then rebound, because no
     * finer change is reported.
     */
    public void setData(List<TasksItem> taskList) {
        rewdItemList.clear();
        if (taskList != null) {
            rewdItemList.addAll(taskList);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RewdListViewHolder holder, int pos) {
        // A row whose item is null keeps whatever it showed when last bound.
        final TasksItem item = rewdItemList.get(pos);
        if (item != null) {
            AppUtils.loadImageUri(ApiUrls.getBaseUrl() + "icon/" + LocaleHelper.getLanguageCode() + "ic_reward_item_con.png", holder.ic);
            AppUtils.loadImageUri(item.getBackground(), holder.imgMain);
            String desc = item.getDisplayIncentive();
            // The reward text and its icon are shown or hidden together. Both branches set
            // visibility because a recycled holder keeps its last state.
            if (StringUtils.isNotEmpty(desc)) {
                holder.conTv.setText(desc);
                holder.conTv.setVisibility(View.VISIBLE);
                holder.ic.setVisibility(View.VISIBLE);
            } else {
                holder.conTv.setVisibility(View.GONE);
                holder.ic.setVisibility(View.GONE);
            }
            holder.buttonTv.setText(item.getGuide());
            holder.typeTv.setText(item.getSummary());
            holder.imgMain.setOnClickListener(view -> {
                if (clickListener != null) {
                    clickListener.onClickTask(item);
                }
            });
            // Only a type 3 item with positive remaining time shows a countdown in place of the
            // button. Every other row stops any countdown left on a recycled holder and shows the
            // button.
            if (item.getType() == 3) {
                int remainingTime = item.getRemainingTime();
                if (remainingTime > 0) {
                    // Remaining time is started as milliseconds, so a value of 90 gives a 90000 ms
                    // countdown.
                    holder.countdownView.start(remainingTime * 1000);
                    holder.countdownView.setOnCountdownEndListener(countdownView -> {
                        // On expiry the tasks are reloaded and the loading flag is set, and only
                        // then is the listener told which item finished.
                        TaskManager.getInstance().loadTasks();
                        TaskManager.getInstance().loading = true;
                        if (countDownListener != null) {
                            countDownListener.onCountDownFinish(item);
                        }
                    });
                    holder.buttonTv.setVisibility(View.GONE);
                    holder.countdownView.setVisibility(View.VISIBLE);
                } else {
                    holder.buttonTv.setVisibility(View.VISIBLE);
                    holder.countdownView.stop();
                    holder.countdownView.setVisibility(View.GONE);
                }
            } else {
                holder.buttonTv.setVisibility(View.VISIBLE);
                holder.countdownView.stop();
                holder.countdownView.setVisibility(View.GONE);
            }

            // Status 0 uses the enabled background, and 1 and -1 share the red one. Any other
            // value leaves the background the holder already had.
            switch (item.getFinishStatus()) {
                case 0:
                    holder.buttonTv.setBackgroundResource(R.drawable.shape_rewd_bt_enable);
                    break;
                case 1:
                    holder.buttonTv.setBackgroundResource(R.drawable.shape_rewd_bt_red);
                    break;
                case -1:
                    holder.buttonTv.setBackgroundResource(R.drawable.shape_rewd_bt_red);
                    break;
            }

            // The button animates for status 0 or for any type 3 item; for example, status 1 with
            // type 3 still animates.
            if (item.getFinishStatus() == 0 || item.getType() == 3) {
                holder.buttonTv.startAnim();
            } else {
                holder.buttonTv.stopAnim();
            }

            // A button tap reports the same item as an image tap.
            holder.buttonTv.setOnClickListener(view -> {
                if (clickListener != null) {
                    clickListener.onClickTask(item);
                }
            });
            holder.viewGuide.setVisibility(item.getGuideDisplay() == 1 ? View.VISIBLE : View.GONE);
            // The first row gets no top margin and later rows get AppUtils.dpToPx(10.0F). Both
            // cases are written because a recycled holder can move between positions. The cast
            // requires viewCard's parent to be a ConstraintLayout.
            if (pos == 0) {
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) holder.viewCard.getLayoutParams();
                layoutParams.topMargin = 0;
                holder.viewCard.setLayoutParams(layoutParams);
            } else {
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) holder.viewCard.getLayoutParams();
                layoutParams.topMargin = AppUtils.dpToPx(10.0F);
                holder.viewCard.setLayoutParams(layoutParams);
            }
        }
    }

    @NonNull
    @Override
    public RewdListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With attachToRoot false, RecyclerView adds the row itself while the parent still
        // supplies layout params. viewType is ignored because every row uses item_rewd_list.
        return new RewdListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rewd_list, parent, false));
    }

    @Override
    public int getItemCount() {
        return rewdItemList.size();
    }

    public interface OnTaskClickListener {
        void onClickTask(TasksItem model);
    }

    public interface OnCountDownListener {
        void onCountDownFinish(TasksItem model);
    }

    /**
     * Views of one row, filled by ButterKnife in the constructor through the generated binding.
     */
    public static class RewdListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_main)
        public SimpleDraweeView imgMain;
        @BindView(R.id.con_tv)
        public TextView conTv;
        @BindView(R.id.type_tv)
        public TextView typeTv;
        @BindView(R.id.button_tv)
        public AnimTextView buttonTv;
        @BindView(R.id.countdownView)
        public CountdownView countdownView;
        @BindView(R.id.viewGuide)
        public View viewGuide;
        @BindView(R.id.ic)
        public SimpleDraweeView ic;
        @BindView(R.id.view_card)
        public View viewCard;

        public RewdListViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The font is read from app assets each time a holder is created, and it applies only
            // to the button text.
            buttonTv.setTypeface(Typeface.createFromAsset(BaseApp.getContext().getAssets(), "ImpactFont.ttf")); // font path
        }
    }

}
