/*
 * Blinks the camera flash on the thread that runs it, for 10 ms on and 100 ms off, until
 * stopRequested is set. It then releases the camera, clears both flags and posts the activity's
 * toastRunnable. Unlike the strobe version, it attaches no preview texture, and callers assign
 * torch directly.
 */
package app.torch;

import android.annotation.SuppressLint;
import android.hardware.Camera;
import android.hardware.Camera.Parameters;

import com.ixvazo.discolight.musiclight.light.Discolight.DanceActivityTorch;

public class TorchFlashRunnable implements Runnable {
    public static TorchFlashRunnable instance;

    public volatile String status;
    public volatile boolean running;
    public volatile boolean stopRequested;
    /**
     * Must be set before a run ends, because run posts the activity's toastRunnable through it.
     */
    public volatile DanceActivityTorch torch;

    {
        status = "";
        running = false;
        stopRequested = false;
    }

    /**
     * Each call opens the camera, loops until stopRequested, releases the camera and posts to
     * torch. A call that overlaps a run in progress returns at once while running is set.
     */
    @SuppressLint("NewApi")
    @Override
    public void run() {
        if (!running) {
            stopRequested = false;
            running = true;
            Camera c = null;
            Parameters p = null;
            Parameters p2 = null;
            try {
                c = Camera.open();
                p = c.getParameters();
                p2 = c.getParameters();

                p.setFlashMode(Parameters.FLASH_MODE_TORCH);
                p2.setFlashMode(Parameters.FLASH_MODE_OFF);
            } catch (RuntimeException r) {
                // A camera that is busy or can't be read takes the loop's error path at once.
                stopRequested = true;
                status = "Error setting camera flash status. Your device may be unsupported.";
            }

            // A cycle is about 110 ms, 10 ms lit and 100 ms dark, which gives roughly nine flashes
            // per second.
            while (!stopRequested) {
                try {
                    c.setParameters(p);
                    Thread.sleep(10);
                    c.setParameters(p2);
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                } catch (RuntimeException r) {
                    stopRequested = true;
                    status = "Error setting camera flash status. Your device may be unsupported.";
                }
            }
            if (c != null) {
                c.release();
            }
            // Flags are cleared so the instance can be run again.
            running = false;
            stopRequested = false;
            torch.handler.post(torch.toastRunnable);
        }
    }
}
