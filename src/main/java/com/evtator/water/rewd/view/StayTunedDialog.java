/*
 * Dialog whose title is filled from the configured word list and whose two buttons both only close
 * it.
 */
package com.evtator.water.rewd.view;

import android.graphics.Color;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtator.common.base.view.fragment.BaseDialogFragment;

import app.util.AppConfig;

public class StayTunedDialog extends BaseDialogFragment {

    public static StayTunedDialog newInstance() {
        return new StayTunedDialog();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_stay_tuned;
    }

    @Override
    public void initView() {
        super.initView();
        String[] wordList = AppConfig.getWordList();

        // Without a word list the title keeps its layout text; otherwise entries 6 and 0 fill the
        // format string, so the list needs at least seven entries, and a glow shadow is added.
        if (wordList != null) {
            txtTitle.setText(getString(R.string.stay_tuned, wordList[6], wordList[0]));
            txtTitle.setShadowLayer(12, 0, 0, Color.parseColor("#aaFFD836"));
        }
    }

    @BindView(R.id.txt_title)
    public TextView txtTitle;

    /**
     * Both choices only dismiss; neither records which one was picked.
     */
    @OnClick(R.id.txt_love)
    public void onClickLove() {
        dismiss();
    }

    @OnClick(R.id.txt_unlove)
    public void onClickUnLove() {
        dismiss();
    }
}
