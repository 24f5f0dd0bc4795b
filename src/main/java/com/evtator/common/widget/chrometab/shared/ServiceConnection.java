/*
 * Forwards Custom Tabs service connect and disconnect events to a ConnectionCallback, passing the
 * connected client on unchanged.
 */
package com.evtator.common.widget.chrometab.shared;

import android.content.ComponentName;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsServiceConnection;

import lib.common.support.browser.tabs.callback.ConnectionCallback;

import java.lang.ref.WeakReference;

/**
 * 实现custom-tabs framework的服务连接回调（ServiceConnectionCallback）方法
 */
public class ServiceConnection extends CustomTabsServiceConnection {

    /**
     * Held weakly so this connection does not keep the callback alive; once the callback has been
     * collected, both events are dropped silently.
     */
    public WeakReference<ConnectionCallback> mConnectionCallback;

    public ServiceConnection(ConnectionCallback connectionCallback) {
        mConnectionCallback = new WeakReference<>(connectionCallback);
    }

    @Override
    public void onCustomTabsServiceConnected(ComponentName name, CustomTabsClient client) {
        ConnectionCallback connectionCallback = mConnectionCallback.get();
        if (connectionCallback != null) connectionCallback.onServiceConnected(client);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        ConnectionCallback connectionCallback = mConnectionCallback.get();
        if (connectionCallback != null) connectionCallback.onServiceDisconnected();
    }
}
