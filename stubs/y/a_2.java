package y;

import android.app.Activity;

/** Stand-in for AndroidX core's ActivityCompat: the permission request. */
public class a_2 {
    public static void c(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
