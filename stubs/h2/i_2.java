package h2;

/** Stand-in for the Mobile Ads SDK's full-screen content callback: a runs when the ad is dismissed. */
public abstract class i_2 {
    public void a() {
    }
}
