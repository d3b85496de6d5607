package m2;

import android.os.RemoteException;

import app.util.my;

/** Stand-in for the Mobile Ads SDK's native ad loader builder. */
public interface b0_2 {
    void i1(my nativeAdListener) throws RemoteException;

    void F0(y2_2 adListener) throws RemoteException;

    k2_2 a() throws RemoteException;
}
