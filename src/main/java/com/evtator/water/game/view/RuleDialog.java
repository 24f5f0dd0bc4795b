/*
 * A rules dialog that lists lines from one of two string arrays. newInstance stores a type in the
 * arguments. initView installs a vertical list adapter, then fills it and the title according to
 * that type. The OK button only dismisses the dialog.
 */
package com.evtator.water.game.view;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtator.common.base.view.fragment.BaseDialogFragment;
import com.evtator.water.R;

import java.util.ArrayList;
import java.util.Arrays;

public class RuleDialog extends BaseDialogFragment {

    @BindView(R.id.list_rules)
    public RecyclerView listRules;
    @BindView(R.id.txt_title)
    public TextView txtTitle;
    /**
     * Only these two type values fill the dialog. Any other value, or missing arguments, leaves
     * the list empty and the title as the layout defines it.
     */
    public static final int RULE_TYPE_PLAY = 1;
    public static final int RULE_TYPE_WIN = 2;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_rule;
    }

    public static RuleDialog newInstance(int type) {
        RuleDialog dialog = new RuleDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void initView() {
        super.initView();
        // The adapter is attached before any data is set, so the list still has an adapter when no
        // type matches.
        RuleListAdapter ruleListAdapter = new RuleListAdapter();
        listRules.setLayoutManager(new LinearLayoutManager(getContext()));
        listRules.setAdapter(ruleListAdapter);
        if (getArguments() != null) {
            int type = getArguments().getInt("type");
            if (type == RULE_TYPE_PLAY) {
                String[] rules = getResources().getStringArray(R.array.rules_play);
                // The array is copied into an ArrayList, so the adapter gets a resizable list
                // rather than the fixed-size view that Arrays.asList returns.
                ruleListAdapter.setDatas(new ArrayList<String>(Arrays.asList(rules)));
                txtTitle.setText(getResources().getString(R.string.rule_title_play));
                // A 30-pixel glow with no offset in the shared glow color. Both branches style the
                // title the same way.
                txtTitle.setShadowLayer(30, 0, 0, getResources().getColor(R.color.txt_glow_color));
            } else if (type == RULE_TYPE_WIN) {
                String[] rules = getResources().getStringArray(R.array.rules_win);
                ruleListAdapter.setDatas(new ArrayList<String>(Arrays.asList(rules)));
                txtTitle.setText(getResources().getString(R.string.rule_title_win));
                txtTitle.setShadowLayer(30, 0, 0, getResources().getColor(R.color.txt_glow_color));
            }
        }
    }

    @OnClick
    public void onClickOk() {
        dismiss();
    }

}
