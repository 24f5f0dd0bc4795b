/*
 * Shows the user's drink history in a RecyclerView, with an empty view when there is nothing to
 * list. initView sets up the list and the ad container, then requests the records once from the
 * /drink/water/page endpoint through WaterConfigApi. The DrinkRecordCallback is bound to the
 * presenter, and results come back through the DrinkRecordView method onGetDrinkRecord. There is
 * no paging or refresh, so only that single request fills the screen.
 */
package com.evtator.water.account.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evtator.common.base.view.activity.BaseActivity;
import com.evtator.water.R;
import com.evtator.water.account.view.adapter.WaterRecoderAdapter;
import com.evtator.water.water.model.WaterRecord;

import app.base.api.HttpApi;
import app.update.AppUtils;
import account.presenter.DrinkRecordCallback;
import account.presenter.DrinkRecordPresenter;
import account.view.DrinkRecordView;
import app.water.api.WaterConfigApi;
import app.net.api.config.ApiUrls;

import java.util.HashMap;
import java.util.List;

/**
 * Drink history record list.
 */
public class WaterRecordActivity extends BaseActivity<DrinkRecordView, DrinkRecordPresenter> implements DrinkRecordView {
    public RecyclerView rvDrinkRecoder;
    public LinearLayout emptyView;
    public WaterRecoderAdapter waterRecoderAdapter;
    public FrameLayout fl_ad_container;

    @Override public int getLayoutId() {
        return R.layout.activity_water_record;
    }

    @Override public DrinkRecordPresenter createPresenter() {
        return new DrinkRecordPresenter();
    }

    /**
     * The list and adapter are set up before the request is sent, so a fast reply already has an
     * adapter to fill.
     */
    @Override public void initView() {
        super.initView();
        ImageView leftIcon = findViewById(R.id.img_left_back);
        TextView titleView = findViewById(R.id.txt_title);
        leftIcon.setOnClickListener(v-> finish());

        titleView.setText(getString(R.string.drink_history_record));
        emptyView = findViewById(R.id.emptyView);
        fl_ad_container = findViewById(R.id.fl_ad_container);

        waterRecoderAdapter = new WaterRecoderAdapter();
        rvDrinkRecoder = findViewById(R.id.rvDrinkRecoder);
        rvDrinkRecoder.setLayoutManager(new LinearLayoutManager(this));
        rvDrinkRecoder.setAdapter(waterRecoderAdapter);

        //ad
        initBannerAd();

        //api req
        DrinkRecordPresenter presenter = this.mPresenter;
        HttpApi api = new WaterConfigApi();
        DrinkRecordCallback callback = new DrinkRecordCallback(presenter);
        HashMap<String, String> params = new HashMap<>();
        // Only page 1 with a size of 50 is ever requested, so history beyond the newest 50 entries
        // is not shown.
        params.put("page", String.valueOf(1));
        params.put("size", String.valueOf(50));
        // Parameters are sent as strings on a GET to the base URL plus the path.
        api.getWithParams(ApiUrls.getBaseUrl() + "/drink/water/page", params, callback);
    }

    /**
     * A null or empty list shows emptyView and hides the list without clearing the adapter;
     * otherwise the adapter's data is replaced and the list shown.
     */
    @Override public void onGetDrinkRecord(List<WaterRecord> recordList) {
        if (AppUtils.isCollectionEmpty(recordList)) {
            emptyView.setVisibility(View.VISIBLE);
            rvDrinkRecoder.setVisibility(View.GONE);
        } else {
            waterRecoderAdapter.setDatas(recordList);
            emptyView.setVisibility(View.GONE);
            rvDrinkRecoder.setVisibility(View.VISIBLE);
        }
    }

    @Override public void onDestroy() {
        // The null check covers a destroy before initView has found the container; removing its
        // children detaches any ad views before the activity goes away.
        if(fl_ad_container != null){
            fl_ad_container.removeAllViews();
        }
        super.onDestroy();
    }

    private void initBannerAd() {
    }
}
