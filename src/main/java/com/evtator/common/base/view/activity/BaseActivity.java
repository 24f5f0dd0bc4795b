/*
 * Base activity that connects an optional presenter to the screen and runs one setup sequence. The
 * presenter is created, the layout is set if getLayoutId is non-zero, swipe-back is configured,
 * and views are bound with ButterKnife. The view is then attached to the presenter, the language
 * is optionally set, and initView, initData and startShotScreen follow. onCreate runs this only
 * when doBeforePermission returns true. afterPermissionContinue runs the same steps without
 * setLocalLanguage. Lifecycle callbacks forward to the presenter when one exists, and onDestroy
 * clears its view and unbinds the views.
 */
package com.evtator.common.base.view.activity;

import android.os.Bundle;
import android.os.Looper;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evtator.common.widget.swipelayout.app.SwipeBackActivity;

import ads.core.report.StatusBarHelper;
import app.base.presenter.ViewRef;
import app.core.service.AppInfoProvider;
import app.core.service.ServiceLocator;
import app.util.ScreenHelper;
import ads.common.text.key.KeyBuilder;
import ui.dialog.LoadingDialog;

public abstract class BaseActivity<V, T extends ViewRef<V>> extends SwipeBackActivity {
    public LoadingDialog loadingDialog;
    public T mPresenter;
    public Unbinder unbinder;

    /**
     * Returns null by default, and every presenter call in this class is behind a null check, so a
     * subclass without a presenter needs no override.
     */
    public T createPresenter() {
        return null;
    }

    public boolean doBeforePermission() {
        return true;
    }

    public void doBeforeSetContentView() {
    }

    /**
     * Unlike the onCreate path, this enables the swipe gesture without an API level check and
     * never calls setLocalLanguage.
     */
    public void afterPermissionContinue() {
        this.mPresenter = createPresenter();
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
        getSwipeBackLayout().setEnableGesture(true);
        unbinder = ButterKnife.bind(this);
        if (null != mPresenter)
            mPresenter.setView((V) this);
        // 初始化View
        initView();
        // 初始化数据
        initData();
        // 初始化启动截屏功能
        startShotScreen();
    }

    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public String getActivityId() {
        return "";
    }

    public int getLayoutId() {
        return 0;
    }

    public void initData() {
    }

    public void initView() {
        setStatusBar();
    }

    public boolean isChangeLocalLanguage() {
        return true;
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Both hooks run before super.onCreate, so overrides of them cannot rely on anything that
        // call sets up.
        boolean doBeforePermission = doBeforePermission();
        doBeforeSetContentView();
        super.onCreate(bundle);
        // FLAG_SECURE keeps the window's content out of screenshots and off non-secure displays,
        // for every subclass.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        if (doBeforePermission) {
            this.mPresenter = createPresenter();
            if (getLayoutId() != 0) {
                setContentView(getLayoutId());
            }
            setDefaultSwipeBack();
            unbinder = ButterKnife.bind(this);
            if (null != mPresenter)
                mPresenter.setView((V) this);
            if (isChangeLocalLanguage()) {
                setLocalLanguage();
            }
            // 初始化View
            initView();
            // 初始化数据
            initData();
            // 初始化启动截屏功能
            startShotScreen();

        }
    }

    @Override
    public void onDestroy() {
        // The presenter drops its view before super.onDestroy; the ButterKnife bindings are
        // released only after it.
        if (this.mPresenter != null) {
            this.mPresenter.clearView();
        }
        super.onDestroy();
        if (null != unbinder)
            unbinder.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.mPresenter == null) {
            return;
        }
        this.mPresenter.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.mPresenter != null) {
            this.mPresenter.onResume();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (this.mPresenter == null) {
            return;
        }
        this.mPresenter.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (this.mPresenter == null) {
            return;
        }
        this.mPresenter.onStop();
    }

    private void setDefaultSwipeBack() {
        // The gesture is on only from API 21 (Lollipop) upward.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            getSwipeBackLayout().setEnableGesture(true);
        } else {
            getSwipeBackLayout().setEnableGesture(false);
        }
    }

    public void setLocalLanguage() {
        ServiceLocator.get(AppInfoProvider.class).init(this);
    }

    public void setStatusBar() {
        StatusBarHelper statusBarHelper = StatusBarHelper.with(this);
        statusBarHelper.init();
        statusBarHelper.setDarkFont(false, 0.0f);
        statusBarHelper.setBarAlpha(true, 0.16f);
        statusBarHelper.apply();
    }

    /**
     * Identical to setStatusBar except that setDarkFont receives true instead of false.
     */
    public void setStatusBarBlack() {
        StatusBarHelper statusBarHelper = StatusBarHelper.with(this);
        statusBarHelper.init();
        statusBarHelper.setDarkFont(true, 0.0f);
        statusBarHelper.setBarAlpha(true, 0.16f);
        statusBarHelper.apply();
    }

    /**
     * Builds the dialog on first use and reuses the same instance for later calls.
     */
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show();
    }

    /**
     * Only changes an existing dialog; before the first showLoading there is none, so the call has
     * no effect.
     */
    public void showLoadingEnable(boolean canBack) {
        if (loadingDialog != null) {
            loadingDialog.setCancelable(canBack);
        }
    }

    /**
     * Must run on the main thread. On any other thread it throws IllegalStateException, reporting
     * element 3 of the current stack trace when at least four elements exist and leaving name null
     * otherwise.
     */
    public void startShotScreen() {
        String name = null;
        if (Looper.myLooper() != Looper.getMainLooper()) {
            StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
            if (stackTrace != null && stackTrace.length >= 4) {
                name = stackTrace[3].toString();
            }
            throw new IllegalStateException(KeyBuilder.concat("Call the method must be in main thread: ", name).toString());
        }
        // The new ScreenHelper is not stored by this class.
        new ScreenHelper(this);
    }
}
