package app.util;

import android.content.Context;

/** Stand-in for the Mobile Ads SDK's flag registry: S7 is a background-load flag, off here. */
public class mn {
    public static final hn S7 = new hn(Boolean.FALSE);

    public static void c(Context context) {
    }

    public Object a(hn flag) {
        return flag.i();
    }
}
