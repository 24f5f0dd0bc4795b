/*
 * Keeps one root view per fragment instance: onCreateView inflates and binds it only the first
 * time and on later calls detaches it from its old parent before returning it. The presenter is
 * made in onCreate and detached in onDestroy, where the ButterKnife bindings are also released, so
 * bindings live as long as the fragment rather than its view.
 */
package com.evtator.common.base.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.base.presenter.ViewRef;

/**
 * Base for fragments with an optional presenter attached to this view. The layout is inflated
 * and bound once per instance, then initView runs; a recreated view reuses it.
 */
public abstract class BaseFragment<V, P extends ViewRef<V>> extends Fragment {
    public P mPresenter;
    public View rootView;
    public Unbinder unbinder;

    public P createPresenter() {
        return null;
    }

    public abstract int getLayoutId();

    public void initView() {
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.setView((V) this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The reused view must leave its old parent first, since a view already in a parent cannot
        // be added to the new container.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
            unbinder = ButterKnife.bind(this, rootView);
            initView();
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.clearView();
        }
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
