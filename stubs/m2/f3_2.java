package m2;

import android.content.Context;

/** Stand-in for the Mobile Ads SDK's request converter; a is the shared one, a(..) converts. */
public class f3_2 {
    public static final f3_2 a = new f3_2();

    public z1_2 a(Context context, z1_2 request) {
        return request;
    }
}
