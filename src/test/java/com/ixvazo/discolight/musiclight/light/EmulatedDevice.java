package com.ixvazo.discolight.musiclight.light;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.camera2.CameraManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Sets the emulated phone up as the screens expect: a camera with a flash, sound, queued tasks. */
public final class EmulatedDevice {
    /** Every torch change of camera "0", in order. */
    public final List<Boolean> torch = new ArrayList<>();
    /** Background halves of AsyncTasks, run only when the test says. */
    final List<Runnable> background = new ArrayList<>();

    public EmulatedDevice() {
        Context app = RuntimeEnvironment.getApplication();
        CameraManager cameras = app.getSystemService(CameraManager.class);
        shadowOf(cameras).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        cameras.registerTorchCallback(new CameraManager.TorchCallback() {
            @Override
            public void onTorchModeChanged(String cameraId, boolean enabled) {
                torch.add(enabled);
            }
        }, new Handler(Looper.getMainLooper()));
        shadowOf(Looper.getMainLooper()).idle();
        torch.clear();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        RecordingCamera.failing = false;
        RecordingCamera.busy = false;
        RecordingCamera.releases = 0;
    }

    /** Runs the queued background work the given number of rounds, each followed by the main looper. */
    void runTasks(int rounds) {
        for (int i = 0; i < rounds && !background.isEmpty(); i++) {
            background.remove(0).run();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Runs a torch loop on its own thread, stops it once it runs, and checks that it ends. */
    public static void runAndStop(Runnable loop, BooleanSupplier running, Runnable stop) throws InterruptedException {
        Thread thread = new Thread(loop);
        thread.start();
        for (int i = 0; i < 200 && !running.getAsBoolean(); i++) {
            Thread.sleep(10);
        }
        assertTrue(running.getAsBoolean());
        stop.run();
        thread.join(2000);
        assertFalse(running.getAsBoolean());
    }

    /**
     * Lets a torch task chain pulse for some rounds, each lit 10 ms and dark 100 ms at least, stops
     * the screen, checks that the chain ends, and brings the screen back to check that it pulses
     * again.
     */
    void assertPulsesUntilStoppedAndAgainOnReturn(ActivityController<?> screen, int rounds) {
        long start = System.nanoTime();
        runTasks(rounds);
        assertTrue(System.nanoTime() - start >= rounds * 110_000_000L);
        List<Boolean> pulses = new ArrayList<>();
        for (int i = 0; i < rounds; i++) {
            pulses.addAll(Arrays.asList(true, false));
        }
        assertEquals(pulses, torch);
        screen.pause().stop();
        runTasks(3);
        assertTrue(background.isEmpty());
        assertEquals(pulses, torch);
        screen.restart().resume();
        runTasks(1);
        pulses.addAll(Arrays.asList(true, false));
        assertEquals(pulses, torch);
    }

    /** Checks that a shown screen's sound plays, pauses with the screen, and is released with it. */
    static void assertSoundPausesWithTheScreenAndEndsWithIt(ActivityController<?> screen, MediaPlayer sound) {
        assertTrue(sound.isPlaying());
        screen.pause();
        assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(sound).getState());
        screen.stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(sound).getState());
    }

    /**
     * A legacy camera that counts its releases, refuses parameters when failing is set, and can't
     * be opened when busy is set.
     */
    @Implements(Camera.class)
    public static class RecordingCamera extends ShadowCamera {
        static volatile boolean failing;
        static volatile boolean busy;
        static volatile int releases;

        @Implementation
        protected static Camera open() {
            if (busy) {
                throw new RuntimeException("Fail to connect to camera service");
            }
            return ShadowCamera.open();
        }

        @Implementation
        @Override
        protected void setParameters(Camera.Parameters parameters) {
            if (failing) {
                throw new RuntimeException("setParameters failed");
            }
            super.setParameters(parameters);
        }

        @Implementation
        @Override
        protected void release() {
            releases++;
            super.release();
        }
    }
}
