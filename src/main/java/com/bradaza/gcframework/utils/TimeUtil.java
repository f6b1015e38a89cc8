/*
 * Gives the wall-clock time in milliseconds since the epoch.
 */
package com.bradaza.gcframework.utils;

public class TimeUtil {

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
