package com.bradaza.gcframework.global;

import com.bradaza.gcframework.utils.TimeDetectionUtil;

import java.util.ArrayList;

/**
 * Collects every TimeDetectionUtil handed to it so they can all be cancelled at once.
 */
public class GCTimeDetectionGlobalManager {

    private static GCTimeDetectionGlobalManager Instance;
    private ArrayList<TimeDetectionUtil> INSTARRAY = new ArrayList<TimeDetectionUtil>();

    public static GCTimeDetectionGlobalManager getInstance() {
        if (Instance == null) {
            Instance = new GCTimeDetectionGlobalManager();
        }
        return Instance;
    }

    /**
     * Cancels in insertion order. The list is kept afterwards, so a later call cancels the same
     * entries again.
     */
    public void timeDetectionCancel() {
        if (INSTARRAY != null && INSTARRAY.size() > 0) {
            for (int i = 0; i < INSTARRAY.size(); i++) {
                TimeDetectionUtil timeDetectionUtil =INSTARRAY.get(i);
                timeDetectionUtil.cancel();
            }
        }
    }

    /**
     * There is no duplicate check, so a util added twice is cancelled twice.
     */
    public void setGcTimeDetectionUtil(TimeDetectionUtil timeDetectionUtil) {
        if (INSTARRAY == null) {
            INSTARRAY = new ArrayList<TimeDetectionUtil>();
        }
        INSTARRAY.add(timeDetectionUtil);
    }

}
