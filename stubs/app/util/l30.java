package app.util;

import android.util.Log;

/** Stand-in for the Mobile Ads SDK's logger. */
public class l30 {
    private static final String TAG = "Ads";

    public static void h(String message, Throwable error) {
        Log.w(TAG, message, error);
    }

    public static void e(String message, Throwable error) {
        Log.e(TAG, message, error);
    }
}
