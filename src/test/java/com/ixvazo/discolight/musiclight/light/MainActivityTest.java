/*
 * Robolectric tests of the launch screen and the helpers it uses: the permission request and
 * camera check at startup, the start button and back, the ad helper's empty banner and
 * interstitial callback, and two app.util helpers. Each test builds its own MainActivity through
 * start, which can grant the camera and phone-state permissions first. Robolectric's shadow toast
 * and activity records are read afterwards to see what startup did.
 */
package com.ixvazo.discolight.musiclight.light;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.system.ErrnoException;
import android.system.OsConstants;
import android.widget.LinearLayout;

import com.ixvazo.discolight.musiclight.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.util.ComponentModule;
import app.util.DelegatingProvider;
import app.util.PermissionErrors;
import app.util.ProvidedComponent;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * With granted false the activity starts without both permissions, so it asks for them; the
     * permission test relies on this.
     */
    private MainActivity start(boolean granted) {
        if (granted) {
            shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE);
        }
        return Robolectric.setupActivity(MainActivity.class);
    }

    @Test
    public void startOpensTheScreenGridAndBackCloses() {
        MainActivity activity = start(true);
        activity.findViewById(R.id.start_button).performClick();
        assertEquals(ClassicActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /**
     * The shadow package manager has no camera feature set here, so startup shows the no-camera
     * toast. The next test sets the feature and expects no toast.
     */
    @Test
    public void withoutACameraTheToastShows() {
        start(true);
        assertEquals("You need a camera to use this application", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withACameraNoToastShows() {
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        start(true);
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void missingPermissionsAreAskedForAndAGrantContinuesTheCheck() {
        MainActivity activity = start(false);
        assertEquals(1234, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertFalse(activity.permissionsGranted);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE);
        // The name and result arrays are empty, so permissionsGranted turning true shows the
        // handler checks the now granted permissions itself. It then goes on to the camera check
        // and its toast.
        activity.onRequestPermissionsResult(1234, new String[0], new int[0]);
        assertTrue(activity.permissionsGranted);
        assertEquals("You need a camera to use this application", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void adsFindNoAdSoTheBannerIsEmptyAndTheCallbackRunsAtOnce() {
        MainActivity activity = start(true);
        LinearLayout placeholder = new LinearLayout(activity);
        // The stub ad view gets no ad, yet the placeholder still receives exactly one child, of
        // type h2.g_2.
        AdsHelper.loadBannerAd(activity, placeholder);
        assertEquals(1, placeholder.getChildCount());
        assertTrue(placeholder.getChildAt(0) instanceof h2.g_2);

        AdsHelper.loadInterstitialAd(activity);
        assertNull(AdsHelper.interstitialAd);
        boolean[] ran = {false};
        // No interstitial is loaded, so showInterstitialAd runs the callback straight away.
        AdsHelper.showInterstitialAd(activity, () -> ran[0] = true);
        assertTrue(ran[0]);

        // This interstitial keeps the callback given to b and fires it from d only on the first
        // show. The second show gets no dismissal, so a count of 2 means showInterstitialAd ran
        // that second callback itself.
        AdsHelper.interstitialAd = new p2.a_2() {
            h2.i_2 dismissed;
            boolean spent;

            @Override
            public void b(h2.i_2 callback) {
                dismissed = callback;
            }

            @Override
            public void d(Activity shownOn) {
                if (!spent) {
                    spent = true;
                    dismissed.a();
                }
            }
        };
        int[] runs = {0};
        AdsHelper.showInterstitialAd(activity, () -> runs[0]++);
        AdsHelper.showInterstitialAd(activity, () -> runs[0]++);
        assertEquals(2, runs[0]);
    }

    @Test
    public void onlyADirectAccessErrorCountsAsPermissionDenied() {
        // Only an ErrnoException with EACCES counts. ENOENT does not, and neither does EACCES
        // wrapped as the cause of another exception.
        ErrnoException denied = new ErrnoException("open", OsConstants.EACCES);
        assertTrue(PermissionErrors.isPermissionDenied(denied));
        assertFalse(PermissionErrors.isPermissionDenied(new ErrnoException("open", OsConstants.ENOENT)));
        assertFalse(PermissionErrors.isPermissionDenied(new RuntimeException(denied)));
    }

    /**
     * The module's own instance comes back unchanged. A null component then throws the expected
     * NullPointerException, so the assertSame must pass before that.
     */
    @Test(expected = NullPointerException.class)
    public void providerHandsOutTheModuleInstanceAndRefusesNull() {
        ProvidedComponent component = new ProvidedComponent() {};
        assertSame(component, new DelegatingProvider(new ComponentModule(component)).get());
        new DelegatingProvider(new ComponentModule(null)).get();
    }
}
