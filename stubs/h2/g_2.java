package h2;

import android.content.Context;

import com.google.android.gms.ads.b_2;

/** Stand-in for the Mobile Ads SDK's banner view: an empty view (see b_2). */
public class g_2 extends b_2 {
    public g_2(Context context) {
        super(context);
    }
}
