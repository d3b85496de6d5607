/*
 * Runs a police-light screen: a looping siren, a flashing frame animation at full screen
 * brightness, and a blinking camera torch. Before Android M it tests the legacy camera and runs
 * the shared PreviewTorchRunnable on a new thread. From M on it drives the camera2 torch through a
 * chain of SirenTorchTask runs, each starting the next from onPostExecute. onPause and onResume
 * pause and restart the siren, and onStop raises the shared controller's stop flag and cancels the
 * current task. onRestart starts the torch loop again, and onBackPressed and onDestroy release the
 * siren.
 */
package com.ixvazo.discolight.musiclight.light.Discolight;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Camera;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.torch.PreviewTorchRunnable;

import com.ixvazo.discolight.musiclight.R;
import com.ixvazo.discolight.musiclight.light.AdsHelper;

import java.io.IOException;

public class PoliceLightActivityTorch extends Activity {

    /**
     * Stays null when onCreate returns early after a camera failure. onResume, onRestart and
     * onBackPressed then do nothing with it.
     */
    public MediaPlayer siren;
    public AnimationDrawable flashAnimation;
    /**
     * Used only for the camera test in onCreate, which releases it at once.
     */
    public Camera camera;
    public int flashMode;

    /**
     * Shared through PreviewTorchRunnable.instance. Its running flag decides whether the camera
     * test runs, and onStop sets its stopRequested.
     */
    public PreviewTorchRunnable flashController;
    /**
     * Latest task in the chain, replaced on every reschedule and on restart.
     */
    public SirenTorchTask torchTask;
    public CameraManager cameraManager;
    public String cameraId;

    @android.annotation.SuppressLint({ "WrongConstant", "NewApi" })
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.police_activity);
        AdsHelper.loadBannerAd(this, findViewById(R.id.banner_vcard));

        ImageView animatedFlashView = findViewById(R.id.img_pls_light);
        animatedFlashView.setBackgroundResource(R.drawable.police_anim_torch);
        // Created before the branch so onStop and onDestroy always have a task to cancel, even on
        // the pre-M path where it never runs.
        torchTask = new SirenTorchTask();
        // Before M, FLASH_PARAMETERS selects the legacy Camera path. From M on, FLASH_MANAGER
        // selects camera2 setTorchMode.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            this.flashMode = StrobeLightActivityTorch.FLASH_PARAMETERS;
        } else {
            this.flashMode = StrobeLightActivityTorch.FLASH_MANAGER;
        }
        this.flashAnimation = (AnimationDrawable) animatedFlashView.getBackground();
        PreviewTorchRunnable runnable = PreviewTorchRunnable.instance;
        if (runnable == null) {
            runnable = new PreviewTorchRunnable();
            PreviewTorchRunnable.instance = runnable;
        }
        this.flashController = runnable;
        AudioManager audioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
        // Unmutes the music stream, the default stream for a MediaPlayer built with create.
        audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
        if (this.flashMode == StrobeLightActivityTorch.FLASH_PARAMETERS) {
            // When the shared controller already reports running, the camera is not opened here.
            if (!flashController.running) {
                try {
                    camera = Camera.open();
                    try {
                        // A SurfaceTexture on texture name 0 becomes the preview target. An
                        // IOException here is only logged.
                        camera.setPreviewTexture(new SurfaceTexture(0));
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }

                    // Camera.open returns null when there is no back-facing camera. That case and
                    // a RuntimeException both show the no-camera label and end onCreate before any
                    // siren or light starts.
                    if (camera != null) {
                        camera.release();
                    } else {
                        TextView label = findViewById(R.id.TextView01);
                        label.setVisibility(TextView.VISIBLE);
                        label.setText(R.string.nocamera);
                        return;
                    }
                } catch (RuntimeException e) {
                    TextView label = findViewById(R.id.TextView01);
                    label.setVisibility(TextView.VISIBLE);
                    label.setText(R.string.nocamera);
                    Toast.makeText(this.getApplicationContext(), "Error connecting to camera flash.", Toast.LENGTH_LONG).show();
                    return;
                }
            }
            // Full brightness, the siren and the animation start only after the camera test passes
            // or is skipped.
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL;
            getWindow().setAttributes(params);
            siren = MediaPlayer.create(this, R.raw.police_soundafapps);
            // Loops until it is paused in onPause or stopped in onBackPressed.
            siren.setLooping(true);
            siren.start();
            flashAnimation.start();
            new Thread(this.flashController).start();
        } else {
            this.cameraManager = ((CameraManager) getSystemService(Context.CAMERA_SERVICE));
            try {
                // Same first-camera choice as the other screens. cameraId stays null if listing
                // fails or returns nothing.
                cameraId = cameraManager.getCameraIdList()[0];
            } catch (CameraAccessException | ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            }
            // On this path the torch chain starts before the siren. The legacy path starts its
            // thread last.
            torchTask.execute();
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL;
            getWindow().setAttributes(params);
            siren = MediaPlayer.create(this, R.raw.police_soundafapps);
            siren.setLooping(true);
            siren.start();
            flashAnimation.start();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // The task is cancelled inside the siren check, so a screen that never made a siren
        // cancels only in onStop and onDestroy.
        try {
            if (siren != null) {
                siren.stop();
                siren.release();
                this.torchTask.cancel(true);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }



    @Override
    public void onDestroy() {
        // Cancelling a task that has already finished or been cancelled has no effect, so
        // repeating this after onStop is harmless.
        this.torchTask.cancel(true);
        if (siren != null) {
            siren.release();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // onBackPressed has already released the siren of a finishing screen.
        if (siren != null && !isFinishing()){
            siren.pause();
        }
        super.onPause();
    }



    @Override
    public void onResume() {
        super.onResume();
        if (siren != null) {
            siren.start();
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // onStop ended the torch loop; a screen that got as far as its siren starts it again.
        if (siren != null) {
            if (this.flashMode == StrobeLightActivityTorch.FLASH_PARAMETERS) {
                new Thread(this.flashController).start();
            } else {
                torchTask = new SirenTorchTask();
                torchTask.execute();
            }
        }
    }

    @Override
    public void onStop() {
        // Covers both torch paths at once: the flag goes to the shared controller and cancel goes
        // to the current task.
        this.flashController.stopRequested = true;
        this.torchTask.cancel(true);
        super.onStop();
    }


    // Pulses the torch on for 10 ms and off for 100 ms, as the legacy loop does, then reschedules
    // itself
    public class SirenTorchTask extends AsyncTask<Void, Void, Void> {

        @SuppressLint("NewApi")
        @Override
        public Void doInBackground(Void... params) {
            try {
                // With a null cameraId each call throws and is logged, and its sleep is skipped.
                cameraManager.setTorchMode(cameraId, true);
                Thread.sleep(10);
            }catch (Exception e){
                e.printStackTrace();
            }
            try {
                cameraManager.setTorchMode(cameraId, false);
                Thread.sleep(100);
            }catch (Exception e){
                e.printStackTrace();
            }
            return null;
        }
        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Runs on the main thread only if the task was not cancelled, so cancel(true) ends the
            // chain. Each AsyncTask runs once, so a new one is made. One cycle takes about 110 ms,
            // roughly nine pulses a second.
            torchTask = new SirenTorchTask();
            torchTask.execute();
        }
    }
}
