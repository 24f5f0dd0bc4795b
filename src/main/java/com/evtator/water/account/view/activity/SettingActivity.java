package com.evtator.water.account.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evtator.common.base.view.activity.BaseActivity;
import com.evtator.water.R;
import com.evtator.water.account.view.adapter.SettingUIAdapter;
import com.evtator.water.account.view.dialog.UserBodyInfoDialog;

import j.a.a.c_2;
import j.a.a.l;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Settings list with four fixed rows, each of which opens a UserBodyInfoDialog.
 */
public class SettingActivity extends BaseActivity<Object, Object> implements SettingUIAdapter.OnSettingItemListener {
    public ImageView ivBack;
    public TextView tvTitle;

    public RecyclerView rvSettingInfo;
    public SettingUIAdapter settingUIAdapter;
    public List<String> settingList;

    @Override public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override public void initView() {
        super.initView();

        // Paired with c_2.b().d(this) in onDestroy on the same object. Keep the two calls
        // together.
        c_2.b().c(this);

        // 返回
        ivBack = findViewById(R.id.img_left_back);
        ivBack.setOnClickListener(v->finish());
        tvTitle = findViewById(R.id.txt_title);
        rvSettingInfo = findViewById(R.id.rvSettingInfo);

        tvTitle.setText(R.string.account_get_setting);

        settingUIAdapter = new SettingUIAdapter(this);
        settingUIAdapter.setOnSettingItemListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvSettingInfo.setLayoutManager(linearLayoutManager);
        rvSettingInfo.setAdapter(settingUIAdapter);

        // Row order is load-bearing: onSettingItemClick maps 0 to gender, 1 to age, 2 to weight
        // and 3 to unit.
        settingList = new ArrayList<>();
        settingList.add(this.getString(R.string.account_gender));
        settingList.add(this.getString(R.string.account_age));
        settingList.add(this.getString(R.string.account_weight));
        settingList.add(this.getString(R.string.account_unit));
        settingUIAdapter.setDatas(settingList);
    }

    @Override public void onSettingItemClick(int position) {
        // Dialog type codes do not follow row order: gender 1, age 3, weight 2, unit 0. Any other
        // position does nothing.
        switch (position) {
            case 0:
                UserBodyInfoDialog genderDialog = UserBodyInfoDialog.newInstance();
                genderDialog.setType(1);
                genderDialog.show(getSupportFragmentManager());
                break;
            case 1:
                UserBodyInfoDialog ageDialog = UserBodyInfoDialog.newInstance();
                ageDialog.setType(3);
                ageDialog.show(getSupportFragmentManager());
                break;

            case 2:
                UserBodyInfoDialog weightDialog = UserBodyInfoDialog.newInstance();
                weightDialog.setType(2);
                weightDialog.show(getSupportFragmentManager());
                break;
            case 3:
                UserBodyInfoDialog unitDialog = UserBodyInfoDialog.newInstance();
                unitDialog.setType(0);
                unitDialog.show(getSupportFragmentManager());
                break;
        }
    }

    @Override public void onDestroy() {
        // Undoes the initView call before the base class handles destruction.
        c_2.b().d(this);
        super.onDestroy();
    }

    @l(threadMode = ThreadMode.MAIN)
    public void onEventMain(String msg) {
        // Delivered on the main thread, as the annotation asks, so the adapter can be refreshed
        // directly. Null, empty and any text other than "dialogClose" are ignored.
        if (!TextUtils.isEmpty(msg) && msg.equals("dialogClose")) {
            settingUIAdapter.notifyDataSetChanged();
        }
    }
}
