package m2;

import android.content.Context;

import app.util.zv;

/** Stand-in for the Mobile Ads SDK's task that makes a native ad loader builder. */
public class g_2 {
    public g_2(Object client, Context context, String adUnitId, zv adapterCreator) {
    }

    public Object d(Context context, boolean forceRemote) {
        return new l2_2();
    }
}
