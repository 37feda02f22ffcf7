/*
 * Static helpers for screen size, orientation and converting density-independent units to pixels,
 * either from a given context or from the application context.
 */
package am.ggtaxi.main.ggdriver.utils;

import am.ggtaxi.main.ggdriver.DriverApplication;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

public class DisplayUtils {

    public static int getScreenWidth() {
        // Reads system-level resources, so no context is needed; the values come from the system
        // configuration, not from any one activity.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static boolean isLandscape() {
        return Resources.getSystem().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static int getPixelFromDips(Context context, float pixels) {
        DisplayMetrics metrics = getDisplayMetrics(context);
        // Adding 0.5 before truncating rounds positive input to the nearest pixel: 15 dips at
        // density 1.5 gives 22.5 + 0.5 = 23.
        return (int) (pixels * metrics.density + 0.5F);
    }

    private static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int convertDpToPixel(int dp) {
        DisplayMetrics metrics = DriverApplication.Companion.applicationContext().getResources().getDisplayMetrics();
        // The float result is truncated, not rounded: 15 dp at density 1.5 gives 22.5, which is
        // returned as 22.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
    }
}
