/*
 * A dialog that shows challenge progress. newInstance packs the max, current and count values,
 * plus the next time and next count, into the arguments. initView reads them back and shows either
 * a progress bar or the next-time text, then builds a styled play line. The continue button
 * reports back through the inherited listener.
 */
package com.evtator.water.game.view;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;
import com.evtator.common.base.view.fragment.BaseDialogFragment;
import com.evtator.water.R;

import app.update.AppUtils;

public class DailyChallDialog extends BaseDialogFragment {

    @BindView(R.id.txt_rewd_title)
    public TextView txtRewdTitle;
    @BindView(R.id.txt_play_gt)
    public TextView txtPlayGt;
    @BindView(R.id.pb_progress)
    public ProgressBar pbProgress;
    @BindView(R.id.txt_progress)
    public TextView txtProgress;
    @BindView(R.id.txt_time)
    public TextView txtTime;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_daily_chall;
    }

    /**
     * Each value goes under a fixed key that initView reads back. nextTime is shown as given, so
     * it must already be formatted for display.
     */
    public static DailyChallDialog newInstance(int max, int cur, int count, String nextTime, int nextCount) {
        DailyChallDialog dialog = new DailyChallDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("max", max);
        bundle.putInt("cur", cur);
        bundle.putInt("count", count);
        bundle.putString("next_time", nextTime);
        bundle.putInt("next_count", nextCount);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void initView() {
        super.initView();
        if (getArguments() != null) {
            // The alpha pair aa makes the 12-pixel glow partly transparent.
            txtRewdTitle.setShadowLayer(12, 0, 0, Color.parseColor("#aaFFD836"));
            int max = getArguments().getInt("max");
            int cur = getArguments().getInt("cur");
            int count = getArguments().getInt("count");
            String nextTime = getArguments().getString("next_time");
            int nextCount = getArguments().getInt("next_count");
            // count chooses the branch. For example, max 5, cur 2, count 3 shows the bar at 2 of 5
            // with the text 2/5. A count of 0 or below hides the bar and text and shows the next
            // time instead.
            if(count > 0) {
                pbProgress.setMax(max);
                pbProgress.setProgress(cur);
                txtProgress.setText(cur + "/" + max);
                pbProgress.setVisibility(View.VISIBLE);
                txtProgress.setVisibility(View.VISIBLE);
                txtTime.setVisibility(View.GONE);
            }else {
                // INVISIBLE keeps the bar's and the text's layout space, whereas txtTime is set to
                // GONE in the other branch.
                pbProgress.setVisibility(View.INVISIBLE);
                txtProgress.setVisibility(View.INVISIBLE);
                txtTime.setVisibility(View.VISIBLE);
                txtTime.setText(getResources().getString(R.string.chall_next_time) + " " + nextTime);
            }
            // SpanUtils applies setFontSize to the span appended just before it, so only the
            // number and unit are enlarged to 21dp. For example, count 0 with nextCount 4 shows
            // the prefix, then 4 and the unit enlarged, then the suffix.
            SpanUtils.with(txtPlayGt).append(getActivity().getResources().getString(R.string.chall_play_prefix)).append((count > 0 ? count : nextCount)+" " + getActivity().getResources().getString(R.string.chall_play_unit))
                    .setFontSize(AppUtils.dpToPx(21)).append(" " + getActivity().getResources().getString(R.string.chall_play_suffix)).create();
        }
    }

    @OnClick
    public void onClickContinue() {
        // Sends result code 1002 with no data. Nothing happens if no listener is set, and the
        // dialog does not dismiss itself here.
        if(listener != null){
            listener.onResult(1002, null);
        }
    }

}
