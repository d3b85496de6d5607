package app.util;

/** Stand-in for the Mobile Ads SDK's native ad options; only the type is used. */
public class lp {
}
