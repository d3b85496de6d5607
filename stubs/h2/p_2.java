package h2;

import android.os.RemoteException;

import app.util.l30;
import m2.z1_2;

/** Stand-in for the Mobile Ads SDK's background load task: loads the request through the loader. */
public class p_2 implements Runnable {
    private final c_2 adLoader;
    private final z1_2 request;

    public p_2(c_2 adLoader, z1_2 request) {
        this.adLoader = adLoader;
        this.request = request;
    }

    @Override
    public void run() {
        try {
            adLoader.c.d2(adLoader.a.a(adLoader.b, request));
        } catch (RemoteException e) {
            l30.e("Failed to load ad.", e);
        }
    }
}
