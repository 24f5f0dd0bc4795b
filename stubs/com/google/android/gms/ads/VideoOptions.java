// Stand-in for Google Mobile Ads (gms ads 19.x API): video options of native ads (the stand-in ads have no video).
package com.google.android.gms.ads;

public class VideoOptions {
    public static class Builder {
        public Builder setStartMuted(boolean startMuted) {
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
