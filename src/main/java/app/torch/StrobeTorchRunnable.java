/*
 * Blinks the camera flash on the thread that runs it: torch mode for 10 ms, then off for 500 ms,
 * repeated until stopRequested is set. When the loop ends, the camera is released, both flags are
 * reset and the activity's toastRunnable is posted to its handler. getInstance hands out one
 * shared object. status holds an error message until getStatusTextAndClear reads it. setActivity
 * must be called before a run ends, because run posts through torch.
 */
package app.torch;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.hardware.Camera.Parameters;

import com.ixvazo.discolight.musiclight.light.Discolight.StrobeLightActivityTorch;

import java.io.IOException;

public class StrobeTorchRunnable implements Runnable {
    public static StrobeTorchRunnable instance;
    public volatile boolean running;
    public volatile boolean stopRequested;

    public volatile StrobeLightActivityTorch torch;

    public volatile String status;

    {
        status = "";
        running = false;
        stopRequested = false;
    }

    /**
     * Creates the shared object on the first call and returns that same object on later calls.
     */
    public static StrobeTorchRunnable getInstance() {
        if (instance == null) {
            instance = new StrobeTorchRunnable();
        }
        return instance;
    }

    public void setActivity(StrobeLightActivityTorch activity) {
        torch = activity;
    }

    public boolean isRunning() {
        return running;
    }

    /**
     * The loop reads the flag once per cycle, so the light goes dark within about one 510 ms
     * cycle.
     */
    public void requestStop() {
        stopRequested = true;
    }

    /** Returns the status text and clears it, so each message is shown once. */
    public String getStatusTextAndClear() {
        String text = status;
        status = "";
        return text;
    }

    @Override
    public void run() {
        // A call made while an earlier run is still in progress returns at once and does not touch
        // the camera.
        if (!running) {
            stopRequested = false;
            running = true;
            Camera c = null;
            Parameters p = null;
            Parameters p2 = null;
            try {
                c = Camera.open();
                try {
                    // A failure to attach the SurfaceTexture is only logged, and the blink loop
                    // still runs.
                    c.setPreviewTexture(new SurfaceTexture(0));
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
                // Two parameter sets are read so each cycle only switches between a ready torch-on
                // set and a ready off set.
                p = c.getParameters();
                p2 = c.getParameters();

                p.setFlashMode(Parameters.FLASH_MODE_TORCH);
                p2.setFlashMode(Parameters.FLASH_MODE_OFF);
            } catch (RuntimeException r) {
                // A camera that is busy or can't be read takes the loop's error path at once.
                stopRequested = true;
                status = "Error setting camera flash status. Your device may be unsupported.";
            }

            while (!stopRequested) {
                // An interrupt only cuts the current sleep short; only stopRequested ends the
                // loop.
                try {
                    c.setParameters(p);
                    Thread.sleep(10);
                    c.setParameters(p2);
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                } catch (RuntimeException r) {
                    stopRequested = true;
                    status = "Error setting camera flash status. Your device may be unsupported.";
                }
            }
            if (c != null) {
                c.release();
            }
            // Both flags are cleared so the same shared object can be run again later.
            running = false;
            stopRequested = false;
            // The follow-up runs on the handler's thread instead of this worker thread.
            torch.handler.post(torch.toastRunnable);
        }
    }
}
