package h2;

import android.content.Context;

import m2.f3_2;
import m2.k2_2;

/** Stand-in for the Mobile Ads SDK's ad loader: its context b, request maker a and loader c. */
public class c_2 {
    public final f3_2 a;
    public final Context b;
    public final k2_2 c;

    public c_2(Context context, k2_2 loader, f3_2 requestMaker) {
        this.a = requestMaker;
        this.b = context;
        this.c = loader;
    }
}
