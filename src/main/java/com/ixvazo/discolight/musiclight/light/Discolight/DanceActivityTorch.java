/*
 * Runs a disco light that starts on a shake. Accelerometer events arrive while the listener
 * registered in onResume is active, and onSensorChanged turns a strong enough shake into a torch
 * start plus a frame animation on the layout background. Before Android M a new thread is started
 * over the shared TorchFlashRunnable. From M on, startFlashing runs a DanceTorchTask that switches
 * the camera2 torch. Each accepted shake also starts a CountDownTimer, alternating between the two
 * timer classes as flashOn flips. onPause drops the listener and onDestroy cancels the latest
 * torch task.
 */
package com.ixvazo.discolight.musiclight.light.Discolight;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import app.torch.DanceTorchTimer;
import app.torch.StrobeTorchTimer;
import app.torch.TorchFlashRunnable;

import com.ixvazo.discolight.musiclight.R;
import com.ixvazo.discolight.musiclight.light.AdsHelper;

public class DanceActivityTorch extends Activity implements SensorEventListener {

    public View danceImage;
    public RelativeLayout danceLayout;
    public AnimationDrawable torchAnimation;
    public SensorManager sensorManager;
    /**
     * Time of the last accepted shake in milliseconds. It is seeded in onCreate, so a shake within
     * 200 ms of launch is ignored.
     */
    public long lastShakeTime;
    public TorchFlashRunnable flashController;
    public CameraManager cameraManager;
    public String cameraId;
    public DanceTorchTask torchTask;
    /**
     * Only chooses which timer class the next shake starts. Both branches start the torch the same
     * way. It begins false, so the first shake uses StrobeTorchTimer.
     */
    public boolean flashOn = false;
    public int flashMode;
    public final Handler handler = new Handler();
    public final Runnable toastRunnable = new ToastMessageRunnable();

    @android.annotation.SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to be called before setContentView, and the order here keeps
        // that rule.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dance_activity);
        AdsHelper.loadBannerAd(this, findViewById(R.id.banner_vcard));
        Toast.makeText(DanceActivityTorch.this, "Please Shake Your Mobile to Start The Disco Light", Toast.LENGTH_LONG).show();
        // Created here so onDestroy always has a non-null task to cancel, even if no shake ever
        // happens. startFlashing replaces it before anything runs.
        torchTask = new DanceTorchTask();
        danceImage = findViewById(R.id.imgDanceAfapps);
        // Before Android M, FLASH_PARAMETERS selects the legacy Camera path (shared
        // flashController thread). From M on, FLASH_MANAGER selects the camera2 setTorchMode path.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            this.flashMode = StrobeLightActivityTorch.FLASH_PARAMETERS;
        } else {
            this.flashMode = StrobeLightActivityTorch.FLASH_MANAGER;
        }
        danceLayout = findViewById(R.id.mydanceLinearAfapps);
        danceLayout.setBackgroundResource(R.drawable.animation_torch);
        // The cast requires animation_torch to inflate to an AnimationDrawable. Every shake calls
        // start on it.
        torchAnimation = (AnimationDrawable) danceLayout.getBackground();
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        lastShakeTime = System.currentTimeMillis();
        TorchFlashRunnable runnable = TorchFlashRunnable.instance;
        if (runnable == null) {
            runnable = new TorchFlashRunnable();
            TorchFlashRunnable.instance = runnable;
        }
        flashController = runnable;
        // Gives the shared controller a reference to this screen. A later visit overwrites it.
        flashController.torch = this;
        // Opening and releasing the legacy camera at once only tests that it can be reached. The
        // test is skipped if the shared controller already reports running.
        if (this.flashMode == StrobeLightActivityTorch.FLASH_PARAMETERS && flashController.running == false) {
            try {
                Camera camera = Camera.open();
                if (camera != null) {
                    camera.release();
                }
            } catch (RuntimeException e) {
                Toast.makeText(this.getApplicationContext(), "Error connecting to camera flash.", Toast.LENGTH_LONG).show();
            }
        }
    }
    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        if (sensorEvent.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            // Every accelerometer event forces full screen brightness.
            params.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL;
            getWindow().setAttributes(params);
            float x = sensorEvent.values[0];
            float y = sensorEvent.values[1];
            float z = sensorEvent.values[2];

            // Squared length of the acceleration, so no square root is needed. At rest it is about
            // g squared, roughly 96.2. The test below needs at least twice that, which means a
            // total acceleration of about 1.41 g, roughly 13.9 m/s².
            float delta = x * x + y * y + z * z;

            long currTime = System.currentTimeMillis();

            if (delta / (SensorManager.GRAVITY_EARTH * SensorManager.GRAVITY_EARTH) >= 2.0f) {
                // Drops shakes that come within 200 ms of the last accepted one. For example,
                // qualifying events at 1000, 1150 and 1250 ms give shakes at 1000 and 1250.
                if (currTime - lastShakeTime >= 200) {
                    lastShakeTime = currTime;
                    CountDownTimer timer = null;
                    if (flashOn) {
                        if (this.flashMode == StrobeLightActivityTorch.FLASH_PARAMETERS) {
                            torchAnimation.start();
                            // Every accepted shake starts one more thread over the same shared
                            // runnable.
                            new Thread(flashController).start();
                        } else {
                            startFlashing();
                        }
                        // Both timer classes are CountDownTimers built with this activity, 1000
                        // and 100. Only the class changes between branches.
                        timer = new DanceTorchTimer(DanceActivityTorch.this, 1000, 100);

                    } else {
                        if (this.flashMode == StrobeLightActivityTorch.FLASH_PARAMETERS) {
                            torchAnimation.start();
                            new Thread(flashController).start();
                        } else {
                            startFlashing();
                        }
                        timer = new StrobeTorchTimer(DanceActivityTorch.this, 1000, 100);

                    }
                    timer.start();
                    // Flipped only for an accepted shake, so the timers alternate shake by shake.
                    flashOn = !flashOn;
                }
            }
        }
    }

    @android.annotation.SuppressLint("WrongConstant")
    public final void startFlashing() {
        // The camera manager and id are fetched again on every shake. cameraId stays null if
        // listing fails or lists none.
        this.cameraManager = ((CameraManager) getSystemService(Context.CAMERA_SERVICE));
        try {
            cameraId = cameraManager.getCameraIdList()[0];
        } catch (CameraAccessException | ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        // A new task is needed for each shake because an AsyncTask runs only once. The previous
        // task loses its reference, so onDestroy can cancel only the latest one.
        torchTask = new DanceTorchTask();
        torchTask.execute();
        this.torchAnimation.start();
    }
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }



    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Cancels only the task assigned last. Tasks from earlier shakes make four quick calls and
        // then finish on their own.
        this.torchTask.cancel(true);
        super.onDestroy();


    }



    @Override
    public void onPause() {
        super.onPause();
        // Paired with registration in onResume, so shakes are seen only while the screen is in the
        // foreground.
        sensorManager.unregisterListener(this);
    }



    @Override
    public void onResume() {
        super.onResume();
        // Events come at SENSOR_DELAY_NORMAL, and the 200 ms check in onSensorChanged filters them
        // further.
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
    }


    public class DanceTorchTask extends AsyncTask<Void, Void, Void> {
        @Override
        public Void doInBackground(Void... params) {
            try {
                // Four calls in a row with no delay, so the torch ends up off. The first
                // exception, for example from a null cameraId, skips the remaining calls.
                cameraManager.setTorchMode(cameraId, true);
                cameraManager.setTorchMode(cameraId, false);
                cameraManager.setTorchMode(cameraId, true);
                cameraManager.setTorchMode(cameraId, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
        }
    }
    public class ToastMessageRunnable implements Runnable {
        @Override
        public void run() {
            // Reads the shared controller's status message and clears it, so each message is shown
            // once. An empty message shows nothing.
            String status = flashController.status;
            flashController.status =  "";
            if (!status.equals("")) {
                Toast.makeText(getApplicationContext(), status, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
