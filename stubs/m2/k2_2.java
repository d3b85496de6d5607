package m2;

import android.os.RemoteException;

import h2.j_2;

/**
 * Stand-in for the Mobile Ads SDK's native ad loader. The stand-in ad service has no ad to give:
 * a load reports "no fill" to the ad listener, if one was set. No network call is made.
 */
public class k2_2 {
    private final l2_2 builder;

    public k2_2(l2_2 builder) {
        this.builder = builder;
    }

    public void d2(z1_2 request) throws RemoteException {
        if (builder.adListener != null) {
            builder.adListener.a.c(j_2.noFill());
        }
    }
}
