/*
 * Builds the page in code: a vertical root holding the title bar, the top ad container, a body
 * stacking the WebView, a black video layer and the error text, then the bottom ad container.
 * initView creates the WebContainer and calls buildWebCore then registerJsInterface before the
 * view is returned; onViewCreated then calls showWebPage, so both are set up when the page is
 * shown. onDestroyView destroys the WebView.
 */
package com.evtator.common.base.web;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.web.WebContainer;

/**
 * Base for a web page fragment: an optional title bar (back button and title), a top and a
 * bottom ad container around the WebView, a full-screen video layer and an error layer that
 * retries on tap. Views are built in code; initView runs on them, then the page is shown.
 */
public abstract class BaseWebFragment extends Fragment {
    public WebView mWebView;
    public TextView tvTitle;
    public ImageView ivGoBackto;
    public FrameLayout frameLayout;
    public FrameLayout flAdContainer;
    public FrameLayout flAdTopContainer;
    public TextView errView;
    public WebContainer webProxy;

    public abstract boolean hasTitleBar();

    public abstract void buildWebCore();

    public abstract void registerJsInterface();

    public abstract void showWebPage();

    public abstract void onClickRetry();

    public void initView() {
        webProxy = new WebContainer();
        buildWebCore();
        registerJsInterface();
    }

    /**
     * Shows or hides the error layer; type 1 is a page load error, 2 a server (HTTP 500) error.
     */
    public void setErrViewState(boolean show, int type) {
        // Any type other than 2 gets the page-not-available text, e.g. type 1 or 0.
        errView.setText(type == 2 ? "Server error, tap to retry" : "Page not available, tap to retry");
        errView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // density converts dp to pixels: at density 2.0 the 48dp title bar and back button are 96
        // pixels.
        float dp = getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout titleBar = new LinearLayout(getContext());
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        ivGoBackto = new ImageView(getContext());
        titleBar.addView(ivGoBackto, new LinearLayout.LayoutParams((int) (48 * dp), (int) (48 * dp)));
        tvTitle = new TextView(getContext());
        tvTitle.setTextSize(17);
        titleBar.addView(tvTitle);
        // GONE takes no space, so without a title bar the top ad container sits at the top.
        titleBar.setVisibility(hasTitleBar() ? View.VISIBLE : View.GONE);
        root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * dp)));

        flAdTopContainer = new FrameLayout(getContext());
        root.addView(flAdTopContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // FrameLayout draws children in the order added, so the video layer covers the WebView and
        // the error layer covers both when visible.
        FrameLayout body = new FrameLayout(getContext());
        mWebView = new WebView(getContext());
        body.addView(mWebView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        frameLayout = new FrameLayout(getContext());
        frameLayout.setBackgroundColor(Color.BLACK);
        frameLayout.setVisibility(View.GONE);
        body.addView(frameLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        errView = new TextView(getContext());
        errView.setGravity(Gravity.CENTER);
        errView.setBackgroundColor(Color.WHITE);
        errView.setVisibility(View.GONE);
        // A tap on the error layer calls onClickRetry; hiding the layer is up to the subclass.
        errView.setOnClickListener(v -> onClickRetry());
        body.addView(errView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Height 0 with weight 1 gives the body all space left after the title bar and both ad
        // containers.
        root.addView(body, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        flAdContainer = new FrameLayout(getContext());
        root.addView(flAdContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // initView runs before the root is returned, so subclass setup sees every field above
        // while the root is not yet attached.
        initView();
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showWebPage();
    }

    @Override
    public void onDestroyView() {
        // Destroying the WebView releases its page and resources as the fragment's view goes away.
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroyView();
    }
}
