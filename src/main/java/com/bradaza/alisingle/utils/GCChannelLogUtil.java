/*
 * Sends channel-adapter debug messages to Android's log, always under the GC_CHANNEL_LOG tag, with
 * any caller tag folded into the text.
 */
package com.bradaza.alisingle.utils;

import android.util.Log;

/**
 * Log of the channel adapter.
 */
public class GCChannelLogUtil {
    private static final String TAG = "GC_CHANNEL_LOG";

    public static void d(String tag, String msg) {
        Log.d(TAG, tag + ": " + msg);
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
