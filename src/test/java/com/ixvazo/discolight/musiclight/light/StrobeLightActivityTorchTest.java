/*
 * Robolectric tests of the strobe light screen, in the same shape as the police light tests. They
 * check the looping sound, the torch animation, full window brightness, the torch pulses through
 * EmulatedDevice and back ending the sound. They also check the older StrobeTorchRunnable loop,
 * taken from getInstance, and its error path.
 */
package com.ixvazo.discolight.musiclight.light;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixvazo.discolight.musiclight.light.Discolight.StrobeLightActivityTorch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;


import app.torch.StrobeTorchRunnable;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = EmulatedDevice.RecordingCamera.class)
public class StrobeLightActivityTorchTest {
    private EmulatedDevice device;

    @Before
    public void setUp() {
        device = new EmulatedDevice();
    }

    @Test
    public void theScreenLoopsItsSoundAndBlinksTheTorchUntilItStops() {
        ActivityController<StrobeLightActivityTorch> controller = Robolectric.buildActivity(StrobeLightActivityTorch.class).setup();
        StrobeLightActivityTorch activity = controller.get();
        assertTrue(activity.player.isPlaying());
        assertTrue(activity.player.isLooping());
        assertTrue(activity.torchAnimation.isRunning());
        // Window brightness must be exactly 1, full brightness; the zero delta allows no rounding.
        assertEquals(1f, activity.getWindow().getAttributes().screenBrightness, 0f);

        device.assertPulsesUntilStoppedAndAgainOnReturn(controller, 3);
        EmulatedDevice.assertSoundPausesWithTheScreenAndEndsWithIt(controller, activity.player);
    }

    @Test
    public void backStopsTheSound() {
        StrobeLightActivityTorch activity = Robolectric.setupActivity(StrobeLightActivityTorch.class);
        activity.onBackPressed();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(activity.player).getState());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theLegacyLoopStopsOnRequestAndItsErrorIsShownOnceAndCleared() throws Exception {
        Robolectric.setupActivity(StrobeLightActivityTorch.class);
        StrobeTorchRunnable loop = StrobeTorchRunnable.getInstance();
        EmulatedDevice.runAndStop(loop, loop::isRunning, loop::requestStop);
        // Idling the main looper runs anything the loop posted, and a clean stop must have posted
        // no toast.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getLatestToast());

        // A failing camera makes run post the flash error toast, which appears after idling.
        // getStatusTextAndClear then returns empty, so the message was handed out once and not
        // kept. The release count is checked at 2 after the clean run and the failing run.
        EmulatedDevice.RecordingCamera.failing = true;
        loop.run();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Error setting camera flash status. Your device may be unsupported.", ShadowToast.getTextOfLatestToast());
        assertEquals("", loop.getStatusTextAndClear());
        assertEquals(2, EmulatedDevice.RecordingCamera.releases);

        // A busy camera makes run return with isRunning false.
        EmulatedDevice.RecordingCamera.busy = true;
        loop.run();
        assertFalse(loop.isRunning());
    }
}
