package z;

import android.content.Context;
import android.os.Process;

/** Stand-in for AndroidX core's ContextCompat: the permission check, as the context itself makes it. */
public class a_2 {
    public static int a(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
