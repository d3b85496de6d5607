package m2;

/** Stand-in for the Mobile Ads SDK's client registry: f is the shared one, b its client. */
public class k_2 {
    public static final k_2 f = new k_2();
    public final Object b = new Object();
}
