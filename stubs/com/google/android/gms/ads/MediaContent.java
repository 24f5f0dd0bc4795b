// Stand-in for Google Mobile Ads (gms ads 19.x API): media of a native ad.
package com.google.android.gms.ads;

public interface MediaContent {
    VideoController getVideoController();
}
