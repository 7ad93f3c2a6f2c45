/*
 * Copies the activity's default display size in pixels and its density into ScreenInfo; it must
 * run before code reads those fields, and later calls overwrite them.
 */
package com.smart.util;

import android.app.Activity;
import android.util.DisplayMetrics;

public final class ScreenMetricsHelper {
    public static void initScreen(Activity activity) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        ScreenInfo.width = displayMetrics.widthPixels;
        ScreenInfo.height = displayMetrics.heightPixels;
        ScreenInfo.density = displayMetrics.density;
    }
}
