/*
 * Robolectric tests of the shake screen. A strong enough accelerometer reading flashes the torch
 * and runs an animation until a timer stops both, and readings inside the debounce window are
 * ignored. The legacy flash loop stops on request, reports a failed flash setting, and returns
 * when the camera can't be opened.
 */
package com.ixvazo.discolight.musiclight.light;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;

import com.ixvazo.discolight.musiclight.light.Discolight.DanceActivityTorch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import app.torch.TorchFlashRunnable;

/**
 * RecordingCamera replaces the legacy Camera, so the test can count releases and force failures.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EmulatedDevice.RecordingCamera.class)
public class DanceActivityTorchTest {
    private EmulatedDevice device;
    private Sensor accelerometer;
    private SensorManager sensors;

    @Before
    public void setUp() {
        device = new EmulatedDevice();
        sensors = RuntimeEnvironment.getApplication().getSystemService(SensorManager.class);
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // Registered before any activity is built, so the screen finds it when it registers its
        // listener.
        shadowOf(sensors).addSensor(accelerometer);
    }

    /** Waits out the screen's 200 ms debounce, which reads the wall clock, then sends a reading. */
    private void shake(float x) throws InterruptedException {
        // 210 ms leaves a 10 ms margin past the 200 ms window.
        Thread.sleep(210);
        send(x);
    }

    private void send(float x) {
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[]{x, 0, 9.81f}).build());
        // Runs the one AsyncTask the reading may have queued and then the main looper, so its
        // torch changes are in place before the asserts.
        device.runTasks(1);
    }

    @Test
    public void aShakeFlashesAndAnimatesUntilTheTimerStopsIt() throws Exception {
        ActivityController<DanceActivityTorch> controller = Robolectric.buildActivity(DanceActivityTorch.class).setup();
        DanceActivityTorch activity = controller.get();
        assertEquals("Please Shake Your Mobile to Start The Disco Light", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(sensors).hasListener(activity, accelerometer));

        shake(1f);
        // A reading of 1 on x flashes nothing and starts no animation.
        assertTrue(device.torch.isEmpty());
        assertFalse(activity.torchAnimation.isRunning());

        shake(12f);
        // A reading of 12 gives two on/off pulses.
        assertEquals(Arrays.asList(true, false, true, false), device.torch);
        assertTrue(activity.torchAnimation.isRunning());
        // Sent without waiting, so it falls inside the debounce window and adds no pulse.
        send(12f);
        assertEquals(4, device.torch.size());
        // 1100 ms of looper time lets the screen's timer fire, which ends the animation and asks
        // the flash loop to stop.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertFalse(activity.torchAnimation.isRunning());
        assertTrue(activity.flashController.stopRequested);

        controller.pause();
        // Pausing unregisters the screen from every sensor.
        assertFalse(shadowOf(sensors).hasListener(activity));
    }

    @Test
    public void theLegacyLoopStopsOnRequestAndReportsACameraErrorOnce() throws Exception {
        DanceActivityTorch activity = Robolectric.setupActivity(DanceActivityTorch.class);
        TorchFlashRunnable loop = activity.flashController;
        // Runs on a thread of its own, because the loop keeps running until stopRequested is set.
        EmulatedDevice.runAndStop(loop, () -> loop.running, () -> loop.stopRequested = true);
        // Stopping on request posts no error, so the latest toast is still the start prompt.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Please Shake Your Mobile to Start The Disco Light", ShadowToast.getTextOfLatestToast());

        EmulatedDevice.RecordingCamera.failing = true;
        // Runs on the test thread. The failing setParameters makes the loop post the error toast
        // and leave status empty.
        loop.run();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Error setting camera flash status. Your device may be unsupported.", ShadowToast.getTextOfLatestToast());
        assertEquals("", loop.status);
        // Releases are counted since setUp, so this total covers the activity's start and both
        // runs.
        assertEquals(2, EmulatedDevice.RecordingCamera.releases);

        EmulatedDevice.RecordingCamera.busy = true;
        loop.run();
        // When the camera can't be opened, the loop returns with running false instead of
        // throwing.
        assertFalse(loop.running);
    }
}
