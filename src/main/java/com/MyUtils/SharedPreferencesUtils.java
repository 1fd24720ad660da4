/*
 * Wraps one private preferences file of string entries behind static calls; initSharedPreferences
 * must run first, as every other call uses the instance it stores.
 */
package com.MyUtils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * Keeps the orders that PayUtils records, order number to product id, across runs.
 */
public class SharedPreferencesUtils {

    private static SharedPreferences sharedPreferences;

    public static void initSharedPreferences(Context context) {
        // The application context keeps the static field from holding on to an activity.
        sharedPreferences = context.getApplicationContext().getSharedPreferences("orders", Context.MODE_PRIVATE);
    }

    public static void putString(String key, String value) {
        sharedPreferences.edit().putString(key, value).apply();
    }

    public static void remove(String key) {
        sharedPreferences.edit().remove(key).apply();
    }

    public static Map<String, ?> getAll() {
        return sharedPreferences.getAll();
    }
}
