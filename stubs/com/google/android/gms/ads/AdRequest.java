// Stand-in for Google Mobile Ads (gms ads 19.x API): an ad request (no targeting).
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
