/*
 * Runs a strobe screen that blinks the camera torch while a looping sound plays, the window is
 * held at full brightness and an animated background runs. The API level picks one of two blink
 * paths. Below API 23, the camera is opened once as a check, and the shared StrobeTorchRunnable is
 * then started on a new thread. From API 23 on, a chain of TorchBlinkTask objects switches the
 * torch through CameraManager, and each task starts the next one. onPause and onStop stop both
 * paths, and onRestart starts the selected path again. A non-null player marks a screen whose
 * setup got as far as the sound.
 */
package com.ixvazo.discolight.musiclight.light.Discolight;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Camera;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.torch.StrobeTorchRunnable;

import com.ixvazo.discolight.musiclight.R;

public class StrobeLightActivityTorch extends Activity {

	public StrobeTorchRunnable controller;
	/**
	 * Set once in onCreate from the API level, and read again by onRestart to pick which blinker
	 * to restart.
	 */
	public int flashMode;
	// Flash states
	public static final int FLASH_MANAGER = 1;
	public static final int FLASH_PARAMETERS = 2;

	public MediaPlayer player;
    public TorchBlinkTask flashTask;
    public CameraManager cameraManager;
    public String cameraId;
    public RelativeLayout tableLayout;
    public AnimationDrawable torchAnimation;

	/**
	 * Created with the activity, so it is bound to the looper of the thread that builds the
	 * activity.
	 */
	public final Handler handler = new Handler();

	public final Runnable toastRunnable = new ToastRunnable();

	@SuppressLint({ "WrongConstant", "NewApi" })
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.strobelight_activity);

         // Built on both paths, so onStop and onDestroy can cancel it even when it is never
         // executed.
         flashTask = new TorchBlinkTask();

		 // CameraManager.setTorchMode exists only from API 23, so older devices use the Camera
		 // path.
		 if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
	            flashMode = FLASH_MANAGER;
	        } else {
	            flashMode = FLASH_PARAMETERS;
	    }

		tableLayout = findViewById(R.id.TableLayout1);
        tableLayout.setBackgroundResource(R.drawable.animation_torch);
        torchAnimation = (AnimationDrawable) tableLayout.getBackground();
		// The runnable is a shared instance, so it is given this activity before any path can
		// start it.
		controller = StrobeTorchRunnable.getInstance();
		controller.setActivity(StrobeLightActivityTorch.this);


        if (flashMode == FLASH_PARAMETERS) {
			// The camera is opened and released only as an availability check. The check is
			// skipped when the shared runnable already reports that it is running.
			if (!controller.isRunning()) {
				try {
					Camera camera = Camera.open();
					if (camera == null) {
						TextView status = findViewById(R.id.TextView01);
						status.setText(R.string.nocamera);
						// Returning here leaves player null, so onPause, onResume and onRestart do
						// nothing for this screen.
						return;
					} else {
						camera.release();
					}
				} catch (RuntimeException e) {
					TextView status = findViewById(R.id.TextView01);
					status.setText(R.string.nocamera);
					Toast
							.makeText(
									getApplicationContext(),
									"Error connecting to camera flash.",
									Toast.LENGTH_LONG).show();
					return;
				}
			}

             WindowManager.LayoutParams lp = getWindow().getAttributes();
             // The window is held at full brightness while this screen is shown.
             lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL;
             getWindow().setAttributes(lp);
             player= MediaPlayer.create(this,R.raw.dhikchikafapps);
             player.setLooping(true);
             player.start();
             torchAnimation.start();
            // Each call starts a new thread on the same runnable instance.
            new Thread(controller).start();

        } else {
            cameraManager = (CameraManager) this.getSystemService(Context.CAMERA_SERVICE);
            try {
                // The first listed camera is used. If the lookup throws or lists none, cameraId
                // stays null and the task still starts; its setTorchMode errors are caught inside
                // the task.
                cameraId = cameraManager.getCameraIdList()[0];
            } catch (CameraAccessException | ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            }
            // cameraManager and cameraId are assigned before execute, because doInBackground reads
            // both.
            flashTask.execute();
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL;
            getWindow().setAttributes(lp);
            player= MediaPlayer.create(this,R.raw.dhikchikafapps);
            player.setLooping(true);
            player.start();
            torchAnimation.start();
        }

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
        try{
            // The task is cancelled here only when a player exists; onDestroy cancels it again in
            // any case.
            if (player!=null){
                player.stop();
                player.release();
                flashTask.cancel(true);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
	}

	@Override
	public void onDestroy(){
        flashTask.cancel(true);
		if (player != null) {
			player.release();
		}
		super.onDestroy();
	}

	@Override
	public void onPause() {
		if(player!=null) {
			// requestStop is called on both paths, not only the Camera one.
			controller.requestStop();
			// onBackPressed has already released the player of a finishing screen.
			if (!isFinishing()) {
				player.pause();
			}
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (player != null) {
			player.start();
		}
	}

	@Override
	public void onRestart() {
		super.onRestart();
		// onPause and onStop ended the blinking; a screen that got as far as its sound starts it
		// again.
		if (player != null) {
			if (flashMode == FLASH_PARAMETERS) {
				new Thread(controller).start();
			} else {
				// An AsyncTask can execute only once, so the cancelled task is replaced by a new
				// instance.
				flashTask = new TorchBlinkTask();
				flashTask.execute();
			}
		}
	}

	@Override
	public void onStop() {
		// Both blinkers are stopped without checking flashMode; stopping the unused one has no
		// work to do.
		controller.requestStop();
         flashTask.cancel(true);
		super.onStop();

	}





	public class ToastRunnable implements Runnable {
		@Override
		public void run() {
			String text = controller.getStatusTextAndClear();
			// Only a non-empty status text produces a toast.
			if (!text.equals("")) {
				Toast.makeText(getApplicationContext(), text,
						Toast.LENGTH_SHORT).show();
			}
		}
	}

    /**
     * Each run switches the torch on for 10 ms and off for 500 ms, as StrobeTorchRunnable does,
     * then starts a fresh task from onPostExecute, so the blinking repeats for as long as the chain
     * lives.
     */
    public class TorchBlinkTask extends AsyncTask<Void, Void, Void> {

        @SuppressLint("NewApi")
        @Override
        public Void doInBackground(Void... params) {
            // Switching on and switching off each have their own try, so a failure to switch on
            // still leads to an attempt to switch off.
            try {
                cameraManager.setTorchMode(cameraId, true);
                Thread.sleep(10);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                cameraManager.setTorchMode(cameraId, false);
                Thread.sleep(500);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The field is updated to the live task so that cancel calls reach it. A cancelled
            // task does not get onPostExecute, so cancelling it ends the chain.
            flashTask = new TorchBlinkTask();
            flashTask.execute();
        }
    }
}
