package app.util;

/** Stand-in for the Mobile Ads SDK's mediation adapter creator; only the type is used. */
public class zv {
}
