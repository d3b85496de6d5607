package z;

import android.content.Context;

/** Stand-in for AndroidX core's ContextCompat: the permission check. */
public class a_2 {
    public static int a(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
