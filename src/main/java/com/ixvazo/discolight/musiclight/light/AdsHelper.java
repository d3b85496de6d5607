/*
 * Static helpers load and show Google Mobile Ads banner, interstitial and native ads, using unit
 * ids from string resources. Interstitials take two steps. loadInterstitialAd fills the static
 * interstitialAd field when its callback reports success. showInterstitialAd then displays that ad
 * and calls the caller's AdDismissCallback on dismissal. When no ad is loaded, it calls the
 * callback at once. Native loading builds a loader, registers listeners, and loads one request
 * either on a background executor or on the calling thread.
 */
package com.ixvazo.discolight.musiclight.light;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.RemoteException;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.gms.ads.b_2;
import com.ixvazo.discolight.musiclight.R;

import h2.c_2;
import h2.d_2;
import h2.g_2;
import h2.j_2;
import h2.p_2;

import app.util.e30;
import app.util.hn;
import app.util.l30;
import app.util.lo;
import app.util.mn;
import app.util.my;
import app.util.zv;

import m2.b0_2;
import m2.f3_2;
import m2.k2_2;
import m2.k_2;
import m2.l2_2;
import m2.l_2;
import m2.y1_2;
import m2.y2_2;
import m2.z1_2;

public class AdsHelper {

    /**
     * This is null until a load succeeds and is set back to null when a load fails or the ad is
     * dismissed.
     */
    public static p2.a_2 interstitialAd;

    /**
     * Builds an ad view for the banner unit, sets its size and loads a default request. The view
     * is then added to the layout right away, before the load completes.
     */
    @SuppressLint("MissingPermission")
    public static void loadBannerAd(Activity activity, LinearLayout linearLayout) {
        b_2 adView = new g_2(activity);
        adView.setAdUnitId(activity.getResources().getString(R.string.banner_id_admob));
        adView.setAdSize(h2.e_2.h);
        d_2.a_2 builder = new d_2.a_2();
        d_2 request = new d_2(builder);
        adView.a(request);
        linearLayout.addView(adView);
    }

    /**
     * The load is asynchronous, so interstitialAd keeps its previous value until one of the
     * callbacks below runs.
     */
    public static void loadInterstitialAd(Context context) {
        d_2.a_2 builder = new d_2.a_2();
        d_2 request = new d_2(builder);
        p2.a_2.a(context, context.getResources().getString(R.string.interstitial_id_admob), request, new p2.b_2() {

            @Override
            public void a(j_2 adError) {
                // A failed load clears any earlier ad, so the next show goes straight to the
                // dismiss callback.
                interstitialAd = null;
            }

            @Override
            public void b(Object object) {
                // The callback delivers the ad as an Object, so it is cast before it is stored.
                interstitialAd = (p2.a_2) object;
            }
        });
    }

    public static void loadNativeAd(Activity activity, FrameLayout frameLayout, int layoutRes) {
        String id = activity.getResources().getString(R.string.native_id_admob);
        b0_2 loaderBuilder = (b0_2)new m2.g_2(k_2.f.b, activity, id, new zv()).d(activity, false);

        t2.b_2.c_2 onUnifiedNativeAdLoadedListener = new t2.b_2.c_2() {};

        // Each registration failure is only logged and the build continues, so a missing listener
        // does not stop the load.
        try {
            loaderBuilder.i1(new my(onUnifiedNativeAdLoadedListener));
        } catch (RemoteException e) {
            l30.h("Failed to add google native ad listener", e);
        }

        h2.b_2 adListener = new h2.b_2() {

            @Override
            public final void c(j_2 adError) {

            }

        };

        try {
            loaderBuilder.F0(new y2_2(adListener));
        } catch (RemoteException e) {
            l30.h("Failed to set AdListener.", e);
        }

        c_2 adLoader;
        try {
            // If building fails, a fallback loader is created so the load below still has an
            // object to call.
            adLoader = new c_2(activity, loaderBuilder.a(), f3_2.a);
        } catch (RemoteException e) {
            l30.e("Failed to build AdLoader.", e);
            adLoader = new c_2(activity, new k2_2(new l2_2()), f3_2.a);
        }

        y1_2 requestBuilder = new y1_2();
        requestBuilder.d.add("YOUR_TEST_DEVICE_ID");
        z1_2 adRequest = new z1_2(requestBuilder);

        mn.c(adLoader.b);
        // load on a background executor when the flags allow it
        if ((Boolean) lo.a.i()) {
            hn flag = mn.S7;
            if ((Boolean) l_2.d.c.a(flag)) {
                e30.a.execute(new p_2(adLoader, adRequest));
                return;
            }
        }
        // A RemoteException from the direct load is only logged and is not reported to the caller.
        try {
            adLoader.c.d2(adLoader.a.a(adLoader.b, adRequest));
        } catch (RemoteException e) {
            l30.e("Failed to load ad.", e);
        }

    }

    /**
     * With an ad present, the callback fires when the ad is dismissed. With none, it fires at
     * once, so callers can put their next step in onAdDismissed either way.
     */
    public static void showInterstitialAd(Activity activity, final AdDismissCallback callback) {
        if (interstitialAd != null) {
            interstitialAd.b(new h2.i_2() {

                @Override
                public void a() {
                    // A shown ad is spent, so the next show goes on without it until a load
                    // succeeds again.
                    interstitialAd = null;
                    callback.onAdDismissed();
                }
            });
            // The dismiss listener is registered before the ad is shown, so the dismissal is not
            // missed.
            interstitialAd.d(activity);
        } else {
            callback.onAdDismissed();
        }
    }

    /**
     * Continuation that runs after an interstitial closes, or at once when no ad is loaded.
     */
    public interface AdDismissCallback {
        void onAdDismissed();
    }
}
