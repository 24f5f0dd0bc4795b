/*
 * Settings screen listing four rows in a RecyclerView: unit, daily water target, gender and
 * weight. Tapping a row opens a UserBodyInfoDialog set to a type code for that setting. The
 * activity is registered on the default EventBus from initView until onDestroy. When a
 * "dialogClose" string event arrives on the main thread, it redraws the list.
 */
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * The view fields are looked up by hand in initView; Butter Knife is not used here.
 */
public class SettingActivity extends BaseActivity<Object, app.base.presenter.ViewRef<Object>> implements SettingUIAdapter.OnSettingItemListener {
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

        // Paired with EventBus.getDefault().unregister(this) in onDestroy on the same object. Keep the two calls
        // together.
        EventBus.getDefault().register(this);

        // 返回
        ivBack = findViewById(R.id.img_left_back);
        ivBack.setOnClickListener(v->finish());
        tvTitle = findViewById(R.id.txt_title);
        rvSettingInfo = findViewById(R.id.rvSettingInfo);

        tvTitle.setText(R.string.account_get_setting);

        // The adapter reports taps back through onSettingItemClick, because this activity is set
        // as its listener.
        settingUIAdapter = new SettingUIAdapter(this);
        settingUIAdapter.setOnSettingItemListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvSettingInfo.setLayoutManager(linearLayoutManager);
        rvSettingInfo.setAdapter(settingUIAdapter);

        // Row order is load-bearing: onSettingItemClick maps 0 to unit, 1 to daily target, 2 to
        // gender and 3 to weight.
        settingList = new ArrayList<>();
        settingList.add(this.getString(R.string.account_unit));
        settingList.add(this.getString(R.string.setting_water_target_title));
        settingList.add(this.getString(R.string.account_gender));
        settingList.add(this.getString(R.string.account_weight));
        // The adapter gets the labels in the order they were added, which is the positions the
        // click switch depends on.
        settingUIAdapter.setDatas(settingList);
    }

    /**
     * Each tap builds a new dialog, so earlier dialog state is not reused.
     */
    @Override public void onSettingItemClick(int position) {
        // Dialog type codes do not follow row order: unit 1, target 3, gender 2, weight 0. Any other
        // position does nothing.
        switch (position) {
            case 0:
                UserBodyInfoDialog unitDialog = UserBodyInfoDialog.newInstance();
                unitDialog.setType(1);
                unitDialog.show(getSupportFragmentManager());
                break;
            case 1:
                UserBodyInfoDialog targetDialog = UserBodyInfoDialog.newInstance();
                targetDialog.setType(3);
                targetDialog.show(getSupportFragmentManager());
                break;

            case 2:
                UserBodyInfoDialog genderDialog = UserBodyInfoDialog.newInstance();
                genderDialog.setType(2);
                genderDialog.show(getSupportFragmentManager());
                break;
            case 3:
                UserBodyInfoDialog weightDialog = UserBodyInfoDialog.newInstance();
                weightDialog.setType(0);
                weightDialog.show(getSupportFragmentManager());
                break;
        }
    }

    /**
     * Unregistering comes before super.onDestroy, so no event is delivered to the activity while
     * it is being torn down.
     */
    @Override public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * ThreadMode.MAIN makes it safe to touch the adapter here, even when the event is posted from
     * a background thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(String msg) {
        // isEmpty guards against a null message before equals; any other string is ignored.
        if (!TextUtils.isEmpty(msg) && msg.equals("dialogClose")) {
            // A full notifyDataSetChanged rebinds every row from the adapter's current data.
            settingUIAdapter.notifyDataSetChanged();
        }
    }
}
