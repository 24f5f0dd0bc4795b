package lib.common.support.browser.tabs.callback;

import androidx.browser.customtabs.CustomTabsClient;

/**
 * Told when the custom tabs service connects (with its client) and when it goes away.
 */
public interface ConnectionCallback {
    void onServiceConnected(CustomTabsClient client);

    void onServiceDisconnected();
}
