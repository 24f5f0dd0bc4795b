/*
 * Draws a row of tabs as a RecyclerView grid inside a FrameLayout, one cell per HomeTab. The
 * adapter keeps the selected index: the selected cell shows its selected icon and title, the
 * others only their plain icon. A tap selects the cell, redraws every row and then calls the
 * OnTabClickListener. setCurrentTab changes the selection from code without calling the listener.
 */
package com.evtator.water.main.view;

import com.evtator.water.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.update.AppUtils;
import app.home.tabs.HomeTab;

import java.util.ArrayList;
import java.util.List;

public class PageTabLayout extends FrameLayout {
	public RecyclerView    recyclerView;
	public TabListAdapter  tabAdapter;
	/**
	 * Called after a tap has already changed the selection. May be null, in which case taps only
	 * move the highlight.
	 */
	public OnTabClickListener onTabClickListener;

	public PageTabLayout(@NonNull final Context context) {
		this(context, null);
	}

	/**
	 * Redraws every tab. An index outside the list leaves all tabs unselected, since no position
	 * matches it.
	 */
	public void setCurrentTab(int curTab) {
		if(tabAdapter != null) {
			tabAdapter.currentTab = curTab;
			tabAdapter.notifyDataSetChanged();
		}
	}

	public void setOnTabClickListener(final OnTabClickListener listener) {
		this.onTabClickListener = listener;
	}

	/**
	 * Copies the tabs, then sets the grid's span count to the tab count so that all tabs share one
	 * row; 4 tabs give a grid of 4 columns.
	 */
	public void setTabs(List<HomeTab> tabs) {
		if(tabAdapter != null) {
			tabAdapter.tabs.clear();
			// A null or empty list leaves the adapter with no tabs.
			if(AppUtils.isCollectionNotEmpty(tabs)) {
				tabAdapter.tabs.addAll(tabs);
			}
			tabAdapter.notifyDataSetChanged();
			recyclerView.setLayoutManager(new GridLayoutManager(getContext(), tabs.size()));
		}
	}

	public PageTabLayout(@NonNull final Context context, @Nullable final AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Every constructor ends here. Clipping is turned off on both the layout and the list, so tab
	 * content can draw beyond its cell. The grid starts with 3 columns until setTabs replaces it.
	 */
	public PageTabLayout(@NonNull final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.setClipChildren(false);
		recyclerView = new RecyclerView(getContext());
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		this.addView(recyclerView, layoutParams);
		recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
		recyclerView.setClipChildren(false);
		tabAdapter = new TabListAdapter();
		recyclerView.setAdapter(tabAdapter);
	}

	public class TabListAdapter extends RecyclerView.Adapter {
		/**
		 * Filled by setTabs and read by position when rows are bound.
		 */
		public List<HomeTab> tabs = new ArrayList<>();
		/**
		 * Index of the selected tab. It starts at 0, so the first tab is selected until something
		 * changes it.
		 */
		public int                currentTab;

		@Override
		public int getItemCount() {
			return tabs.size();
		}

		@Override
		public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
			TabViewHolder tabViewHolder = (TabViewHolder)holder;
			HomeTab tab = tabs.get(position);
			if(tab != null) {
				// Index 0 holds the normal icon and index 1 the selected one.
				int[] iconIds = tab.getIconIds();
				if(position == currentTab) {
					tabViewHolder.txtTabName.setVisibility(View.VISIBLE);
					tabViewHolder.imgTabSelected.setVisibility(View.VISIBLE);
					tabViewHolder.imgTab.setVisibility(View.GONE);
					tabViewHolder.imgTabSelected.setImageResource(iconIds[1]);
					tabViewHolder.txtTabName.setText(tab.getTitle());
				}
				else {
					tabViewHolder.txtTabName.setVisibility(View.GONE);
					tabViewHolder.imgTabSelected.setVisibility(View.GONE);
					tabViewHolder.imgTab.setImageResource(iconIds[0]);
					tabViewHolder.imgTab.setVisibility(View.VISIBLE);
				}
				// Captures this binding's position. Every change calls notifyDataSetChanged, so
				// each rebind installs a fresh listener with the current position.
				tabViewHolder.itemView.setOnClickListener(v -> {
					currentTab = position;
					notifyDataSetChanged();
					if(onTabClickListener != null) {
						onTabClickListener.onTabClick(position, tab);
					}
				});
			}
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
			// Inflates against the parent without attaching, because RecyclerView adds the row
			// itself.
			View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_home_tab_list, parent, false);
			return new TabViewHolder(itemView);
		}

		public class TabViewHolder extends RecyclerView.ViewHolder {
			@BindView(R.id.imgTab)
			public ImageView imgTab;
			@BindView(R.id.imgTabSelected)
            public ImageView imgTabSelected;
			@BindView(R.id.txtTabName)
            public TextView  txtTabName;

			/**
			 * Binds the annotated fields to this row's views.
			 */
			public TabViewHolder(final View itemView) {
				super(itemView);
				ButterKnife.bind(this, itemView);
			}
		}
	}

	public interface OnTabClickListener {
		void onTabClick(final int position, final HomeTab model);
	}
}
