package m2;

import h2.b_2;

/** Stand-in for the Mobile Ads SDK's ad listener wrapper: a is the wrapped listener. */
public class y2_2 {
    public final b_2 a;

    public y2_2(b_2 listener) {
        this.a = listener;
    }
}
