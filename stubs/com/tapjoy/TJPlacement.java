// Stand-in for the Tapjoy SDK: a placement whose content loads at once; showing it reports content shown,
// video started and completed, then dismissed.
package com.tapjoy;

import android.os.Handler;
import android.os.Looper;

public class TJPlacement {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final String name;
    private final TJPlacementListener listener;
    private TJPlacementVideoListener videoListener;
    private boolean contentReady;

    TJPlacement(String name, TJPlacementListener listener) {
        this.name = name;
        this.listener = listener;
    }

    /**
     * Always succeeds here and never calls onRequestFailure, unlike the real SDK's network
     * request.
     */
    public void requestContent() {
        main.post(() -> {
            contentReady = true;
            if (listener == null) return;
            listener.onRequestSuccess(this);
            listener.onContentReady(this);
        });
    }

    public boolean isContentReady() {
        return contentReady;
    }

    public boolean isContentAvailable() {
        return contentReady;
    }

    public void setVideoListener(TJPlacementVideoListener videoListener) {
        this.videoListener = videoListener;
    }

    /**
     * Shows nothing here: one main-thread post fires show, video start, video complete and
     * dismiss, where the real SDK opens full-screen content.
     */
    public void showContent() {
        if (!contentReady) return;
        contentReady = false;
        main.post(() -> {
            if (listener != null) listener.onContentShow(this);
            if (videoListener != null) {
                videoListener.onVideoStart(this);
                videoListener.onVideoComplete(this);
            }
            if (listener != null) listener.onContentDismiss(this);
        });
    }
}
