package com.evtator.water;

import android.widget.ImageView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host shim: android-gif-drawable decodes with a native library that cannot load on the JVM, so here
 * every resource is taken as not a GIF, as a phone takes the PNG placeholders, and GifImageView shows
 * it as a plain image.
 */
@Implements(className = "pl.droidsonroids.gif.GifViewUtils", isInAndroidSdk = false)
public class ShadowGifViewUtils {
    @Implementation
    protected static boolean setResource(ImageView view, boolean isSrc, int resId) {
        return false;
    }
}
