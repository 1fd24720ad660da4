package com.MyUtils;

import android.content.Context;

/**
 * Resolves resource ids by name in the app's own package, so the code needs no R class.
 */
public class ViewUtils {

    public static int getLayout(Context context, String name) {
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }

    public static int getId(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }
}
