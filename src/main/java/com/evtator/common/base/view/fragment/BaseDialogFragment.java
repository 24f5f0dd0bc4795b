/*
 * Runs a DialogFragment lifecycle for subclasses in a fixed order: onCreate makes and attaches the
 * presenter, onCreateView inflates and binds the layout before initView, onStart sizes the window.
 * onDismiss, onDestroyView and onDestroy then release the loading dialog, the animator with the
 * bindings, and the presenter. Subclasses supply the layout id and override createPresenter,
 * initView and getWindowWidth only as needed.
 */
package com.evtator.common.base.view.fragment;

import android.animation.Animator;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.base.presenter.ViewRef;
import ui.dialog.LoadingDialog;

/**
 * Base for dialogs with an optional presenter attached to this view. The layout is inflated and
 * bound, then initView runs. The window is transparent, getWindowWidth() of the screen wide.
 * The listener, if set, gets the dialog's results and its dismissal.
 */
public abstract class BaseDialogFragment<V, P extends ViewRef<V>> extends DialogFragment {
    public P mPresenter;
    public View rootView;
    public Unbinder unbinder;
    public DialogListener listener;
    public LoadingDialog loadingDialog;
    /** A dialog's endless light spin, cancelled with the dialog's view. */
    public Animator lightAnimator;

    public interface DialogListener {
        void onResult(int code, Object data);

        void onDismiss();
    }

    public P createPresenter() {
        return null;
    }

    public abstract int getLayoutId();

    public void initView() {
    }

    /**
     * Share of the screen width the window takes.
     */
    public float getWindowWidth() {
        return 1.0f;
    }

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    public void show(FragmentManager manager) {
        // The simple class name becomes the fragment tag, so two dialogs of the same class share a
        // tag.
        show(manager, getClass().getSimpleName());
    }

    public void setDialogCancelable(boolean cancelable) {
        setCancelable(cancelable);
    }

    public void showLoading() {
        // The loading dialog is created lazily, only while an activity is attached, and is then
        // reused by later calls.
        if (loadingDialog == null && getActivity() != null) {
            loadingDialog = new LoadingDialog(getActivity());
        }
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }

    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * The cast is unchecked because V is erased; it holds only when the subclass implements V.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE drops the dialog title so only the inflated layout shows; theme 0 keeps
        // the default theme.
        setStyle(STYLE_NO_TITLE, 0);
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.setView((V) this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog is null when the fragment is not shown as a dialog, and the window setup is
        // then skipped.
        Window window = getDialog() != null ? getDialog().getWindow() : null;
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            // Width is a share of the screen, truncated by the cast: a 1080-pixel screen and
            // getWindowWidth 0.8 give 864 pixels.
            params.width = (int) (getResources().getDisplayMetrics().widthPixels * getWindowWidth());
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // The loading dialog is closed so it does not outlive this dialog; only then is the
        // listener told.
        dismissLoading();
        if (listener != null) {
            listener.onDismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling stops an endless animation from running on the views being torn down.
        if (lightAnimator != null) {
            lightAnimator.cancel();
        }
        // Unbinding releases the ButterKnife view fields; nulling unbinder makes a repeated call
        // do nothing.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        // clearView detaches this dialog from the presenter before the fragment itself is
        // destroyed.
        if (mPresenter != null) {
            mPresenter.clearView();
        }
        super.onDestroy();
    }
}
