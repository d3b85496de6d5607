package p2;

import h2.j_2;

/** Stand-in for the Mobile Ads SDK's interstitial load callback: a on failure, b with the ad. */
public abstract class b_2 {
    public void a(j_2 adError) {
    }

    public void b(Object ad) {
    }
}
