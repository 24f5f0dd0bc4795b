package ads.core.reward.impl;

// 由激励视频页面实现的回调
public interface VideoCallback {
}
