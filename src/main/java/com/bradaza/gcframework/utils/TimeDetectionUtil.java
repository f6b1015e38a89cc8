package com.bradaza.gcframework.utils;

import java.util.Timer;

/**
 * A timer of a time detection; GCTimeDetectionGlobalManager cancels every one handed to it.
 */
public class TimeDetectionUtil extends Timer {
}
