package app.util;

/** Stand-in for the Mobile Ads SDK's flags; a is "load on a background thread", off here. */
public class lo {
    public static final hn a = new hn(Boolean.FALSE);
}
