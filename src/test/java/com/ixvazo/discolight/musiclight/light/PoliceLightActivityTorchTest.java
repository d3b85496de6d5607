/*
 * Robolectric tests of the police light screen, with EmulatedDevice's recording camera shadow in
 * place of the camera. Startup must unmute the music stream, loop the siren, run the flash
 * animation and hide TextView01. The torch is then checked through EmulatedDevice's shared
 * helpers, back must end the siren, and the older PreviewTorchRunnable loop is run on its own.
 */
package com.ixvazo.discolight.musiclight.light;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.AudioManager;
import android.view.View;

import com.ixvazo.discolight.musiclight.R;
import com.ixvazo.discolight.musiclight.light.Discolight.PoliceLightActivityTorch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;


import app.torch.PreviewTorchRunnable;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = EmulatedDevice.RecordingCamera.class)
public class PoliceLightActivityTorchTest {
    private EmulatedDevice device;

    @Before
    public void setUp() {
        device = new EmulatedDevice();
    }

    @Test
    public void theSirenLoopsTheAnimationRunsAndTheTorchPulsesUntilTheScreenStops() {
        AudioManager audio = RuntimeEnvironment.getApplication().getSystemService(AudioManager.class);
        // Muting first gives the later check meaning, because setting up the screen has to turn
        // the music stream back on.
        audio.setStreamMute(AudioManager.STREAM_MUSIC, true);
        ActivityController<PoliceLightActivityTorch> controller = Robolectric.buildActivity(PoliceLightActivityTorch.class).setup();
        PoliceLightActivityTorch activity = controller.get();
        assertFalse(audio.isStreamMute(AudioManager.STREAM_MUSIC));
        assertTrue(activity.siren.isPlaying());
        assertTrue(activity.siren.isLooping());
        assertTrue(activity.flashAnimation.isRunning());
        assertEquals(View.GONE, activity.findViewById(R.id.TextView01).getVisibility());

        device.assertPulsesUntilStoppedAndAgainOnReturn(controller, 2);
        // After the helper stops the screen, the flash controller must be left with stopRequested
        // set.
        assertTrue(activity.flashController.stopRequested);
        EmulatedDevice.assertSoundPausesWithTheScreenAndEndsWithIt(controller, activity.siren);
    }

    @Test
    public void backStopsTheSiren() {
        PoliceLightActivityTorch activity = Robolectric.setupActivity(PoliceLightActivityTorch.class);
        activity.onBackPressed();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(activity.siren).getState());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theLegacyLoopEndsOnStopRequestedAndReleasesTheCamera() throws Exception {
        PreviewTorchRunnable loop = new PreviewTorchRunnable();
        // runAndStop gets the loop, a check of whether it runs, and a way to stop it, here by
        // setting stopRequested directly. The camera must then have been released once.
        EmulatedDevice.runAndStop(loop, () -> loop.running, () -> loop.stopRequested = true);
        assertEquals(1, EmulatedDevice.RecordingCamera.releases);

        // With the camera marked busy, run must return with running left false.
        EmulatedDevice.RecordingCamera.busy = true;
        loop.run();
        assertFalse(loop.running);
    }
}
