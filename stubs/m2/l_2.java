package m2;

import app.util.mn;

/** Stand-in for the Mobile Ads SDK's client settings: d is the shared one, c its flag reader. */
public class l_2 {
    public static final l_2 d = new l_2();
    public final mn c = new mn();
}
