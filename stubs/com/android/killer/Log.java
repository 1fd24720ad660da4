/* Stand-in for an outside log helper that can't be had: writes the string to android.util.Log. */
package com.android.killer;

public class Log {

    public static void LogStr(String message) {
        android.util.Log.d("killer", message);
    }
}
