/*
 * Shows a color-picker screen while the camera torch blinks in a loop of background tasks.
 * onCreate reuses or creates the shared StrobeTorchRunnable, finds a camera id, starts the first
 * ColorScreenTorchTask and wires the select button. Each finished task starts the next one from
 * onPostExecute. onStop raises the shared controller's stop flag and cancels the current task,
 * which ends the chain, and onRestart starts a new chain.
 */
package com.ixvazo.discolight.musiclight.light.Discolight;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import app.torch.ColorScreenHolder;
import app.torch.StrobeTorchRunnable;

import com.ixvazo.discolight.musiclight.R;
import com.ixvazo.discolight.musiclight.light.AdsHelper;

import colorpicker.ColorPickerDialog;

public class COLORSCREENACTIVITY extends Activity {
    /**
     * Shared with anything else that reads StrobeTorchRunnable.instance. This screen only sets its
     * stopRequested flag.
     */
    public StrobeTorchRunnable flashController;
    public CameraManager cameraManager;
    public String cameraId;
    /**
     * Always holds the most recently started task, because onPostExecute and onRestart replace it.
     * cancel() in onStop and onBackPressed therefore reaches only the task that is running now.
     */
    public ColorScreenTorchTask torchTask;
    public RelativeLayout mainView;

    @android.annotation.SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_colorscreenactivity);
        AdsHelper.loadBannerAd(this, findViewById(R.id.banner_vcard));
        // Reuses the process-wide instance so repeated visits share one controller. The first
        // visit creates it and publishes it.
        StrobeTorchRunnable runnable = StrobeTorchRunnable.instance;

        if(runnable == null)
        {
            runnable = new StrobeTorchRunnable();
            StrobeTorchRunnable.instance = runnable;
        }
        this.flashController = runnable;
        this.torchTask = new ColorScreenTorchTask();
        this.cameraManager = ((CameraManager) this.getSystemService(Context.CAMERA_SERVICE));
        try {
            // Uses the first listed camera id. If listing fails or lists none, cameraId stays null.
            cameraId = cameraManager.getCameraIdList()[0];
        } catch (CameraAccessException | ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        // The task reads cameraManager and cameraId from this activity, so both are set before it
        // starts.
        torchTask.execute();
        mainView = findViewById(R.id.main_view);
        Button btnSelect = findViewById(R.id.btn_select);
        btnSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click builds a new dialog. It is given this activity, Color.BLUE and a
                // ColorScreenHolder that wraps this activity.
                new ColorPickerDialog(COLORSCREENACTIVITY.this, Color.BLUE,
                        new ColorScreenHolder(COLORSCREENACTIVITY.this)).dialog.show();
            }
        });
    }

    // Pulses the torch on for 10 ms and off for 500 ms, as the strobe loop does, then reschedules
    // itself
    public class ColorScreenTorchTask extends AsyncTask<Void, Void, Void> {

        @SuppressLint("NewApi")
        @Override
        public Void doInBackground(Void... params) {
            try {
                // An exception from either call, for example setTorchMode rejecting a null
                // cameraId, is only logged. It also skips that block's sleep, and the task still
                // returns normally. A full cycle takes about 510 ms, or roughly two pulses a
                // second.
                cameraManager.setTorchMode(cameraId, true);
                Thread.sleep(10);
            }catch (Exception e){
                e.printStackTrace();
            }

            try {
                cameraManager.setTorchMode(cameraId, false);
                Thread.sleep(500);
            }catch (Exception e){
                e.printStackTrace();
            }
            return null;
        }
        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // onPostExecute runs on the main thread only when the task was not cancelled, so
            // cancel(true) ends the chain. A new instance is needed because an AsyncTask can run
            // only once.
            torchTask = new ColorScreenTorchTask();
            torchTask.execute();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Only the current task is cancelled here. The shared controller's stop flag is left to
        // onStop.
        this.torchTask.cancel(true);
    }



    @Override
    public void onPause() {
        super.onPause();
    }
    @Override
    public void onRestart() {
        super.onRestart();
        // onStop cancelled the pulse loop, so coming back starts a new one.
        torchTask = new ColorScreenTorchTask();
        torchTask.execute();
    }

    @Override
    public void onStop(){
        // The flag goes to the shared controller before the task is cancelled.
        // ColorScreenTorchTask itself never reads it.
        this.flashController.stopRequested = true;

        this.torchTask.cancel(true);
        super.onStop();
    }

}
