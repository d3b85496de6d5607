/*
 * Robolectric tests of the music screen. With camera and microphone allowed, it lights the legacy
 * camera torch, records at 16000 Hz and animates. A tap on relative_two swaps the animations and
 * toggles the torch, and stopping the screen frees both devices until restart. Further tests cover
 * the torch without a working microphone, and how granted and denied permission answers lead to
 * new requests or a rationale dialog.
 */
package com.ixvazo.discolight.musiclight.light;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Camera;
import android.media.AudioRecord;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.ixvazo.discolight.musiclight.R;
import com.ixvazo.discolight.musiclight.light.Discolight.DiscoMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class DiscoMainActivityTest {
    /**
     * The shared application whose permissions and rationale flags the tests change.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Only the constructor's effects are needed: the flash feature, the camera and the
        // held-back AsyncTasks.
        new EmulatedDevice();
    }

    private static void assertTorchOn(Camera camera) {
        // The torch counts as on only when the preview runs and the flash mode is torch.
        assertTrue(shadowOf(camera).isPreviewing());
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
    }

    private static boolean animating(View view) {
        // Throws ClassCastException if the view's background isn't an AnimationDrawable.
        return ((AnimationDrawable) view.getBackground()).isRunning();
    }

    private static void pressOkOnTheDialog() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles so the request posted by the click is made before the caller checks it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theTorchIsOnTheMicrophoneRecordsAndATapTogglesBoth() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        ActivityController<DiscoMainActivity> controller = Robolectric.buildActivity(DiscoMainActivity.class).setup();
        DiscoMainActivity activity = controller.get();
        // Runs work posted during setup before anything is checked.
        shadowOf(Looper.getMainLooper()).idle();
        Camera first = activity.camera;
        assertTorchOn(first);
        assertEquals(AudioRecord.RECORDSTATE_RECORDING, activity.audioRecord.getRecordingState());
        assertEquals(16000, activity.audioRecord.getSampleRate());
        assertTrue(animating(activity.aniView));
        // banner_vcard must hold exactly one child once the screen is set up.
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.banner_vcard)).getChildCount());

        activity.findViewById(R.id.relative_two).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.aniView.getVisibility());
        assertEquals(View.VISIBLE, activity.aniView2.getVisibility());
        assertTrue(animating(activity.aniView2));
        // Turning the torch off releases the camera rather than only changing the flash mode.
        assertTrue(shadowOf(first).isReleased());

        activity.findViewById(R.id.relative_two).performClick();
        assertEquals(View.VISIBLE, activity.aniView.getVisibility());
        // Turning it back on opens a new Camera, not the released one.
        assertNotSame(first, activity.camera);
        assertTorchOn(activity.camera);

        Camera second = activity.camera;
        AudioRecord record = activity.audioRecord;
        // Stopping ends recording, stops the AudioRecord, and releases and clears the camera.
        controller.pause().stop();
        assertFalse(activity.recording);
        assertEquals(AudioRecord.RECORDSTATE_STOPPED, record.getRecordingState());
        assertTrue(shadowOf(second).isReleased());
        assertNull(activity.camera);
        // Restart reopens both. audioRecord is read again because the screen may have made a new
        // one.
        controller.restart();
        assertTorchOn(activity.camera);
        assertEquals(AudioRecord.RECORDSTATE_RECORDING, activity.audioRecord.getRecordingState());
    }

    @Test
    public void withoutAWorkingMicrophoneTheTorchStillComesOn() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        int[] rates = DiscoMainActivity.sampleRates;
        // A sample rate of 0 lets no AudioRecord be made, so audioRecord stays null while the
        // torch still lights.
        DiscoMainActivity.sampleRates = new int[]{0};
        try {
            DiscoMainActivity activity = Robolectric.setupActivity(DiscoMainActivity.class);
            assertNull(activity.audioRecord);
            assertTorchOn(activity.camera);
        } finally {
            // sampleRates is static and shared by every test, so it is restored even when an
            // assertion fails.
            DiscoMainActivity.sampleRates = rates;
        }
    }

    @Test
    public void permissionsAreAskedForAndAnAnswerStartsOrAsksAgain() {
        // No permissions are granted here, so setup opens nothing and requests permission.
        DiscoMainActivity activity = Robolectric.setupActivity(DiscoMainActivity.class);
        assertNull(activity.camera);
        assertNull(activity.audioRecord);
        // The calls below show the screen using 222 for CAMERA and 111 for RECORD_AUDIO.
        assertEquals(222, shadowOf(activity).getLastRequestedPermission().requestCode);

        int[] granted = {PackageManager.PERMISSION_GRANTED};
        int[] denied = {PackageManager.PERMISSION_DENIED};
        // The callback is called directly with the user's answer.
        activity.onRequestPermissionsResult(222, new String[]{Manifest.permission.CAMERA}, granted);
        assertTorchOn(activity.camera);
        activity.onRequestPermissionsResult(111, new String[]{Manifest.permission.RECORD_AUDIO}, granted);
        assertTrue(activity.recording);

        // A microphone denial without rationale makes no new request, so the last request is still
        // 222.
        activity.onRequestPermissionsResult(111, new String[]{Manifest.permission.RECORD_AUDIO}, denied);
        assertEquals(222, shadowOf(activity).getLastRequestedPermission().requestCode);
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO, true);
        // With rationale set, the denial shows a dialog and requests nothing until OK is pressed.
        activity.onRequestPermissionsResult(111, new String[]{Manifest.permission.RECORD_AUDIO}, denied);
        assertEquals(222, shadowOf(activity).getLastRequestedPermission().requestCode);
        pressOkOnTheDialog();
        // OK on the dialog asks for RECORD_AUDIO again under 111.
        assertEquals(111, shadowOf(activity).getLastRequestedPermission().requestCode);

        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        // A camera denial with rationale works the same way and asks again under 222 after OK.
        activity.onRequestPermissionsResult(222, new String[]{Manifest.permission.CAMERA}, denied);
        assertEquals(111, shadowOf(activity).getLastRequestedPermission().requestCode);
        pressOkOnTheDialog();
        assertEquals(222, shadowOf(activity).getLastRequestedPermission().requestCode);
    }
}
