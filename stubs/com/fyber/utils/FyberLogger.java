// Stand-in for the Fyber SDK's logger: writes the message to the log under its tag.
package com.fyber.utils;

import android.util.Log;

public class FyberLogger {
    public enum Level {
    }

    public static void w(String tag, String message) {
        Log.w(tag, String.valueOf(message));
    }
}
