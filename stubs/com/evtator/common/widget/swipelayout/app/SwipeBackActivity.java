// Stand-in for the SwipeBackLayout library's SwipeBackActivity (kept under the package the
// project names): an AppCompatActivity whose content sits in a SwipeBackLayout.
package com.evtator.common.widget.swipelayout.app;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.evtator.common.widget.swipelayout.SwipeBackLayout;

public class SwipeBackActivity extends AppCompatActivity {
    private SwipeBackLayout swipeBackLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        swipeBackLayout = new SwipeBackLayout(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        swipeBackLayout.attachToActivity();
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }

    public void setSwipeBackEnable(boolean enable) {
        swipeBackLayout.setEnableGesture(enable);
    }
}
