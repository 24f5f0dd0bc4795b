/*
 * Wraps a Banner widget, inflated from view_common_banner, and feeds it the background URLs of a
 * TasksItem list. The same list backs clicks and page changes. Both look up bannerDataList by the
 * position the banner reports, then pass the item or its id to listeners the host sets.
 * setBannerData has to run before any click or page change, because bannerDataList stays null
 * until then. The last selected page is kept for getPosition.
 */
package com.evtator.common.widget.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.alderio.common.R;
import com.evtator.common.api.model.model.TasksItem;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class CommonBannerView extends FrameLayout implements OnBannerListener, ViewPager.OnPageChangeListener {

    public final static String TAG = CommonBannerView.class.getSimpleName();

    /**
     * Last page index from onPageSelected, 0 until the first selection.
     */
    public int currentPosition;

    public Banner qjpBannerView;

    public OnBannerClickListener onBannerClickListener;

    public OnBannerSelectedListener onBannerSelectedListener;

    public List<TasksItem> bannerDataList;

    public CommonBannerView(Context context) {
        this(context, null);
    }

    public CommonBannerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonBannerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadView();
    }

    @Override
    public void OnBannerClick(int position) {

        // The position indexes the list directly, which works because setBannerData builds the
        // URLs in list order. A null item produces no callback.
        TasksItem qjpGame = bannerDataList.get(position);
        if (qjpGame != null) {
            if (onBannerClickListener != null) {
                onBannerClickListener.onItemClick(qjpGame, position);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        this.currentPosition = position;
        TasksItem qjpGameData = bannerDataList.get(position);
        if (onBannerSelectedListener != null && qjpGameData != null) {
            // The id goes out as its string form, for example id 42 becomes "42".
            onBannerSelectedListener.onBannerSelected(String.valueOf(qjpGameData.getId()), position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public List<TasksItem> getBannerDataList() {
        return bannerDataList;
    }

    public int getPosition() {
        return currentPosition;
    }

    public void loadView() {
        // With this view as root, the layout is attached here and the returned view is this frame.
        // findViewById therefore searches the inflated children.
        View bannerView = LayoutInflater.from(getContext()).inflate(R.layout.view_common_banner, this);
        qjpBannerView = bannerView.findViewById(R.id.qjpBannerView);
        qjpBannerView.setIndicatorGravity(6);
    }

    public void setBannerData(List<TasksItem> gameData) {

        this.bannerDataList = gameData;
        ArrayList<String> urls = new ArrayList<>();
        for (TasksItem data : gameData) {
            urls.add(data.getBackground());
        }
        qjpBannerView.setOnPageChangeListener(this);
        // Page i shows item i's background. The off-screen limit keeps up to 5 pages loaded on
        // each side of the current one.
        qjpBannerView.setImages(urls).setOffscreenPageLimit(5).setImageLoader(new FrescoImageLoader()).setOnBannerListener(this).start();
    }

    /**
     * Takes a View visibility constant and applies it to the inner banner only, not to this frame.
     */
    public void setBannerViewStatus(int viewStatus) {
        qjpBannerView.setVisibility(viewStatus);
    }

    public void setOnBannerClickListener(OnBannerClickListener onBannerClickListener) {
        this.onBannerClickListener = onBannerClickListener;
    }

    public void setOnBannerSelectedListener(OnBannerSelectedListener onBannerSelectedListener) {
        this.onBannerSelectedListener = onBannerSelectedListener;
    }

    public interface OnBannerSelectedListener {
        void onBannerSelected(String qjpGameId, int position);
    }

    /**
     * onItemClick is generic, but the only caller here passes the TasksItem at the clicked
     * position.
     */
    public interface OnBannerClickListener {
        <T> void onItemClick(T item, int position);
    }
}
