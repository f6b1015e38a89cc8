/*
 * Thin wrappers over android.util.Log. debug and log write at debug level under the framework tag,
 * and e writes at error level under the caller's tag with the stack trace attached.
 */
package com.bradaza.gcframework.utils;

import android.util.Log;

import com.bradaza.gcframework.config.ConfigConstants;

/**
 * Framework log over android.util.Log.
 */
public class GCLogUtil {

    public static void debug(String msg) {
        Log.d(ConfigConstants.LOG_TAG, String.valueOf(msg));
    }

    public static void e(String tag, Throwable error) {
        Log.e(tag, String.valueOf(error), error);
    }

    /**
     * Writes the given values on one line, separated by spaces.
     */
    public static void log(Object... values) {
        StringBuilder builder = new StringBuilder();
        for (Object value : values) {
            if (builder.length() > 0) {
                builder.append(' ');
            }
            // A null value is appended as the text null, so log(1, null) writes "1 null"; log()
            // with no values writes an empty line.
            builder.append(value);
        }
        Log.d(ConfigConstants.LOG_TAG, builder.toString());
    }
}
