// Stand-in for AppLovin SafeDK's instrumentation logger: writes the trace line to the log.
package com.safedk.android.utils;

import android.util.Log;

public class Logger {
    public static void d(String message) {
        Log.d("SafeDK", message);
    }
}
