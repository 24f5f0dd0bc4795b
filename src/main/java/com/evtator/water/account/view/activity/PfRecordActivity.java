/*
 * Shows the user's PF records as a paged list with a banner ad below it. initView requests the
 * first page and wires the load-more gesture. Each load-more bumps the presenter's shared page
 * counter and requests the next page. Results return through the AccountFlowView method
 * onGetPfList, where isRefresh tells a first page, which replaces the list or shows the empty
 * view, from a later one, which is appended.
 */
package com.evtator.water.account.view.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.evtator.common.base.view.activity.BaseActivity;
import com.evtator.water.R;
import com.evtator.water.account.model.AccountPfData;
import com.evtator.water.account.view.adapter.PfRecordAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import ads.banner.BannerAdView;
import app.update.AppUtils;
import account.api.AccountApi;
import account.presenter.AccountFlowCallback;
import account.presenter.AccountFlowPresenter;
import account.presenter.AccountRefreshCallback;
import account.view.AccountFlowView;

import java.util.List;

/**
 * Paged list of PF records.
 */
public class PfRecordActivity extends BaseActivity<AccountFlowView, AccountFlowPresenter> implements AccountFlowView {
    /**
     * These fields are filled by PfRecordActivity_ViewBinding and set back to null when it
     * unbinds.
     */
    @BindView(R.id.list_pf) public RecyclerView listPf;
    @BindView(R.id.mRefreshLayout) public SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.view_empty) public View viewEmpty;
    @BindView(R.id.fl_ad_container) public FrameLayout flAdContainer;
    @BindView(R.id.txtTips) public TextView txtTips;
    /**
     * Created in initView, so onGetPfList must not run before initView has finished.
     */
    public PfRecordAdapter recordAdapter;

    @Override public int getLayoutId() {
        return R.layout.activity_pf_list;
    }

    @Override public AccountFlowPresenter createPresenter() {
        return new AccountFlowPresenter();
    }

    @Override public void initView() {
        super.initView();

        ImageView leftIcon = findViewById(R.id.img_left_back);
        TextView titleView = findViewById(R.id.txt_title);
        leftIcon.setOnClickListener(v -> finish());
        titleView.setText(getString(R.string.account_pf_credit_balance));

        // first page
        AccountFlowPresenter presenter = this.mPresenter;
        // The first page uses AccountRefreshCallback, while loadMore uses AccountFlowCallback.
        // Keep that split so onGetPfList can tell a first page from an appended one.
        new AccountApi().fetchFlowList(String.valueOf(presenter.page), String.valueOf(presenter.pageSize), new AccountRefreshCallback(presenter));

        // recycle view inject
        recordAdapter = new PfRecordAdapter();
        listPf.setLayoutManager(new LinearLayoutManager(this));
        listPf.setAdapter(recordAdapter);
        // Only loading more is wired here; the first page is requested once, from initView.
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> loadMore());
        //ad
        initBannerAd();
    }

    /**
     * Reads and advances presenter.page, the same counter the first request used, so pages are
     * fetched in sequence, for example 1 and then 2, 3 and so on.
     */
    private void loadMore() {
        // next page
        AccountFlowPresenter presenter = this.mPresenter;
        presenter.page++;
        new AccountApi().fetchFlowList(String.valueOf(presenter.page), String.valueOf(presenter.pageSize), new AccountFlowCallback(presenter));

        // hide load more
        mRefreshLayout.postDelayed(() -> {
            // The delayed task can run after the activity is gone, when unbinding has nulled the
            // field.
            if (mRefreshLayout != null) {
                mRefreshLayout.finishLoadMore();
            }
        }, 800);
    }

    /**
     * Appended pages never touch the empty view, so an empty later page leaves the list as it was.
     */
    @Override public void onGetPfList(List<AccountPfData> records, boolean isRefresh) {
        if (!isRefresh) { //push new data
            recordAdapter.addData(records);
        } else { //refresh
            // A first page with records replaces the adapter data and shows the list and tips; a
            // null or empty first page hides both and shows viewEmpty instead.
            if (AppUtils.isCollectionNotEmpty(records)) {
                recordAdapter.setDatas(records);
                viewEmpty.setVisibility(View.GONE);
                mRefreshLayout.setVisibility(View.VISIBLE);
                txtTips.setVisibility(View.VISIBLE);
            } else {
                viewEmpty.setVisibility(View.VISIBLE);
                mRefreshLayout.setVisibility(View.GONE);
                txtTips.setVisibility(View.GONE);
            }
        }
    }

    /**
     * ad data
     */
    private void initBannerAd() {
        BannerAdView adWidget = new BannerAdView(this);
        // An alpha of 00 makes the loading background fully transparent, so only the placeholder
        // drawable shows while the ad loads.
        adWidget.setLoadingBackgroundColor(Color.parseColor("#00ffffff"));
        adWidget.setLoadingRes(R.drawable.ad_placeholder_bg);
        // FILL_PARENT has the same value as MATCH_PARENT, so the ad spans the container's width
        // and takes its own height.
        flAdContainer.addView(adWidget, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        adWidget.loadBanner(this, "AD_POSITION_COMMON_BANNER");
    }
}
