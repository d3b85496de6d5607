package permissionrequest;

import android.app.Activity;

/** Requests runtime permissions, as y.a_2 does; the answer comes to onRequestPermissionsResult. */
public class PermissionRequester {
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        y.a_2.c(activity, permissions, requestCode);
    }
}
