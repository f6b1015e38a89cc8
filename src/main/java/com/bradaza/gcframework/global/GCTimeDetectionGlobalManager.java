/*
 * Keeps a shared list of TimeDetectionUtil objects so that every registered timer can be cancelled
 * together: register each one with setGcTimeDetectionUtil and stop them all with
 * timeDetectionCancel.
 */
package com.bradaza.gcframework.global;

import com.bradaza.gcframework.utils.TimeDetectionUtil;

import java.util.ArrayList;

public class GCTimeDetectionGlobalManager {

    private static GCTimeDetectionGlobalManager instance;
    private ArrayList<TimeDetectionUtil> timeDetectionUtils = new ArrayList<TimeDetectionUtil>();

    public static GCTimeDetectionGlobalManager getInstance() {
        if (instance == null) {
            instance = new GCTimeDetectionGlobalManager();
        }
        return instance;
    }

    /**
     * Entries stay in the list after cancel, so a later call cancels them again along with any
     * added since.
     */
    public void timeDetectionCancel() {
        if (timeDetectionUtils != null && timeDetectionUtils.size() > 0) {
            for (int i = 0; i < timeDetectionUtils.size(); i++) {
                timeDetectionUtils.get(i).cancel();
            }
        }
    }

    public void setGcTimeDetectionUtil(TimeDetectionUtil timeDetectionUtil) {
        if (timeDetectionUtils == null) {
            timeDetectionUtils = new ArrayList<TimeDetectionUtil>();
        }
        timeDetectionUtils.add(timeDetectionUtil);
    }

}
