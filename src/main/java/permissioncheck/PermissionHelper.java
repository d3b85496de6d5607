package permissioncheck;

import android.content.Context;

/** Checks a runtime permission, as z.a_2 does. */
public class PermissionHelper {
    public static int checkSelfPermission(Context context, String permission) {
        return z.a_2.a(context, permission);
    }
}
