package com.bradaza.gcframework.utils;

import android.app.Activity;
import android.os.Process;

import com.bradaza.gcframework.global.GCGlobalConfig;

/**
 * Ends the game: the game activity is finished, then the process is killed.
 */
public class AppUtil {

    public static void exitApp() {
        Activity activity = GCGlobalConfig.getInstance().getActivityContext();
        if (activity != null) {
            activity.finish();
        }
        Process.killProcess(Process.myPid());
    }
}
