/*
 * Hooks for a reward video page: play success and a per-ad boolean check.
 */
package ads.core.reward.impl;

import ads.sdk.lib.model.AdItem;

// 由激励视频页面实现的回调
public interface VideoCallback {
    void onPlaySuccess();

    boolean onBeforeShow(AdItem ad);
}
