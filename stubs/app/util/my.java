package app.util;

import t2.b_2;

/** Stand-in for the Mobile Ads SDK's native ad listener wrapper: a is the wrapped listener. */
public class my {
    public final b_2.c_2 a;

    public my(b_2.c_2 listener) {
        this.a = listener;
    }
}
