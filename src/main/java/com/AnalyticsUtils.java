/*
 * Holds only a private log tag constant and declares no methods.
 */
package com;

public abstract class AnalyticsUtils {
    private static final String TAG = "AnalyticsUtils";

}
