package app.torch;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.hardware.Camera.Parameters;

import java.io.IOException;

/**
 * The same on/off flash loop, with a preview texture attached and no status or toast.
 */
public class PreviewTorchRunnable implements Runnable {
    public static PreviewTorchRunnable instance;
    public volatile boolean running = false;
    public volatile boolean stopRequested = false;

    @Override
    public void run() {
        if (!running) {
            stopRequested = false;
            running = true;

            //Open the camera and set the required parameters
            Camera c = null;
            Parameters p = null;
            Parameters p2 = null;
            try {
                c = Camera.open();
                try {
                    // A SurfaceTexture gives the camera a preview target. If this fails, the
                    // failure is only logged and flashing still goes ahead.
                    c.setPreviewTexture(new SurfaceTexture(0));
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
                p = c.getParameters();
                p2 = c.getParameters();
                p.setFlashMode(Parameters.FLASH_MODE_TORCH);
                p2.setFlashMode(Parameters.FLASH_MODE_OFF);
            } catch (RuntimeException r) {
                // A camera that is busy or can't be read skips the loop silently.
                stopRequested = true;
            }

            //Turn the light on and off continuously until a stop request comes
            while (!stopRequested) {
                // An interrupt does not end the loop; only stopRequested does.
                try {
                    c.setParameters(p);
                    Thread.sleep(10);
                    c.setParameters(p2);
                    // 10 ms on and 100 ms off is about nine flashes a second.
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                } catch (RuntimeException r) {
                    // A camera error ends the loop silently. The camera is still released below.
                    stopRequested = true;
                }
            }
            if (c != null) {
                c.release(); //Release camera before exiting
            }
            running = false; //Not in running state
            stopRequested = false;
        }
    }
}
