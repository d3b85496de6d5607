package m2;

import app.util.my;

/** Stand-in for the Mobile Ads SDK's native ad loader builder: keeps the listeners it is given. */
public class l2_2 implements b0_2 {
    public my nativeAdListener;
    public y2_2 adListener;

    @Override
    public void i1(my nativeAdListener) {
        this.nativeAdListener = nativeAdListener;
    }

    @Override
    public void F0(y2_2 adListener) {
        this.adListener = adListener;
    }

    @Override
    public k2_2 a() {
        return new k2_2(this);
    }
}
