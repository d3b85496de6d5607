package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

import h2.d_2;
import h2.e_2;

/**
 * Stand-in for the Mobile Ads SDK's base ad view. The stand-in ad service has no ad to give, so a
 * load leaves the view empty; no network call is made.
 */
public class b_2 extends FrameLayout {
    public String adUnitId;
    public e_2 adSize;

    public b_2(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(e_2 adSize) {
        this.adSize = adSize;
    }

    public void a(d_2 request) {
    }
}
