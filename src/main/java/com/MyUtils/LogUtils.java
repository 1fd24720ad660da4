/*
 * Writes debug messages to the Android log under one fixed tag.
 */
package com.MyUtils;

import android.util.Log;

public class LogUtils {

    private static final String TAG = "MyUtils";

    public static void log(String message) {
        Log.d(TAG, message);
    }
}
