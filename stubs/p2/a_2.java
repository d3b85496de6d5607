package p2;

import android.app.Activity;
import android.content.Context;

import h2.d_2;
import h2.i_2;
import h2.j_2;

/**
 * Stand-in for the Mobile Ads SDK's interstitial ad. The stand-in ad service has no ad to give:
 * a load reports a failed load to its callback, and no ad is ever made. No network call is made.
 */
public abstract class a_2 {
    public static void a(Context context, String adUnitId, d_2 request, b_2 callback) {
        callback.a(j_2.noFill());
    }

    public abstract void b(i_2 callback);

    public abstract void d(Activity activity);
}
