/*
 * Shows two frame animations that swap on tap, holds the flash in torch mode through the legacy
 * Camera API, and opens the microphone. From Android M on, onCreate checks RECORD_AUDIO and CAMERA
 * separately. onRequestPermissionsResult starts recording or the torch once the matching
 * permission is granted, and after a plain denial it offers a dialog that asks again. A tap on the
 * container switches between the first animation with the torch on and the second with the torch
 * off, tracked by animating. onStop and onDestroy stop the recorder and release the camera, and
 * onRestart brings back what was in use.
 */
package com.ixvazo.discolight.musiclight.light.Discolight;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Camera;
import android.hardware.Camera.Parameters;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.torch.AnimationStarter;

import com.ixvazo.discolight.musiclight.R;
import com.ixvazo.discolight.musiclight.light.AdsHelper;

import permissionrequest.PermissionRequester;
import permissioncheck.PermissionHelper;

public class DiscoMainActivity extends Activity {
    /**
     * Request codes that come back to onRequestPermissionsResult. The two values only need to
     * differ.
     */
    private static final int PERMISSION_AUDIO = 111;
    private static final int PERMISSION_CAMERA = 222;
    /**
     * Set by turnOnFlash and cleared by onStop and onDestroy after release. turnOffFlash releases
     * the camera but leaves this field set.
     */
    public Camera camera;
    /**
     * Only turnOnFlash and turnOffFlash assign it, and nothing resets it to null. A non-null value
     * therefore means a torch was opened at least once, which onRestart checks.
     */
    public Parameters cameraParams;
    /**
     * True while aniView is showing. startAnimation sets it, and a tap on the container clears it
     * or sets it again.
     */
    public boolean animating = false;
    public ImageView aniView;
    public ImageView aniView2;
    public RelativeLayout container;
    public AudioRecord audioRecord;
    /**
     * Tried in this order by startAudioRecording. The first rate with a working encoding and
     * channel layout wins.
     */
    public static int[] sampleRates = {16000, 11025, 22050};
    /**
     * Set while the recorder runs. onStop and onDestroy check it so only one of them stops and
     * releases the recorder.
     */
    public boolean recording;

    @android.annotation.SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_newn);
        AdsHelper.loadBannerAd(this, findViewById(R.id.banner_vcard));
        aniView = findViewById(R.id.aniView);
        aniView2 = findViewById(R.id.aniView2);
        container = findViewById(R.id.relative_two);
        // Both backgrounds have to be AnimationDrawables, because startAnimation and the tap
        // handler cast them.
        aniView.setBackgroundResource(R.drawable.flag);
        aniView2.setBackgroundResource(R.drawable.flag2);

        // From M on, both permissions are checked at runtime, with the request codes that
        // onRequestPermissionsResult handles.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (PermissionHelper.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                    != PackageManager.PERMISSION_GRANTED) {
                PermissionRequester.requestPermissions
                        (this, new String[]{Manifest.permission.RECORD_AUDIO}, PERMISSION_AUDIO);
            } else {
                startAudioRecording();
            }
            // Checked regardless of the audio result, so both requests can go out one after the
            // other.
            if (PermissionHelper.checkSelfPermission(DiscoMainActivity.this, Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                PermissionRequester.requestPermissions
                        (DiscoMainActivity.this, new String[]{Manifest.permission.CAMERA}, PERMISSION_CAMERA);

            } else {
                turnOnFlash();
            }
        } else {
            // Permissions are granted at install before M. The torch state follows aniView's
            // visibility from the layout, since startAnimation has not run yet.
            startAudioRecording();
            if (aniView.getVisibility() == View.VISIBLE) {
                turnOnFlash();
            } else {
                turnOffFlash();
            }
        }

        // From here on animating is true and aniView is visible, whichever flash branch ran above.
        startAnimation();
        container.setOnClickListener(new FlashToggleClickListener());

    }
    public class FlashToggleClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // When animating, the tap swaps to the second animation and turns the torch off.
            // Otherwise it restarts the first animation and turns the torch on only if a camera
            // and its parameters exist.
            if (animating) {
                aniView.setVisibility(View.GONE);
                aniView2.setVisibility(View.VISIBLE);
                animating = false;
                AnimationDrawable animation = (AnimationDrawable) aniView2.getBackground();
                // Posted to the view's queue, so the AnimationStarter runs on the main thread
                // after this click handler returns.
                aniView2.post(new AnimationStarter(DiscoMainActivity.this, animation));
                turnOffFlash();
            } else {
                startAnimation();
                Log.i("info", "torch is turn on!");
                // The torch comes back on a tap only if one was opened before. With camera still
                // null, for example with no camera permission, the tap changes only the animation.
                if (camera != null && cameraParams != null) {
                    try {
                        turnOnFlash();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
    public final void turnOnFlash() {
        // Devices without a flash skip everything, and camera and cameraParams keep their old
        // values.
        if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
            // Cleared first so that a failed Camera.open leaves camera null. cameraParams keeps
            // whatever it held before.
            camera = null;
            try {
                camera = Camera.open();
                // Reads the parameters, sets torch mode, writes them back and starts the preview.
                // A RuntimeException at any step is logged, not thrown.
                cameraParams = camera.getParameters();
                cameraParams.setFlashMode(Parameters.FLASH_MODE_TORCH);
                camera.setParameters(cameraParams);
                camera.startPreview();
            } catch (RuntimeException e) {
                Log.e("e", "Camera Error. Failed to Open. Error: " + e.getMessage());
            }
        }
    }

    @Override
    public void onDestroy() {
        // Skipped when onStop has already stopped and released the recorder and cleared recording.
        if (audioRecord != null && recording) {
            audioRecord.stop();
            recording = false;
            audioRecord.release();
        }
        // Setting camera to null after release keeps onStop and onDestroy from releasing the same
        // camera twice.
        if (camera != null) {
            try {
                camera.stopPreview();
                camera.release();
                camera = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onDestroy();
    }
    @Override
    public void onResume() {
        super.onResume();
    }
    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // onStop released the recorder and the camera. A recorder that was made is made again,
        // and a torch that was on, opened once, is switched on again.
        if (audioRecord != null) {
            startAudioRecording();
        }
        if (animating && cameraParams != null) {
            turnOnFlash();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (audioRecord != null && recording) {
            audioRecord.stop();
            recording = false;
            audioRecord.release();
        }
        if (camera != null) {
            try {
                camera.stopPreview();
                camera.release();
                camera = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Codes come from this class's requests: PERMISSION_AUDIO for RECORD_AUDIO,
        // PERMISSION_CAMERA for CAMERA. An empty grantResults array, as on an interrupted
        // request, is ignored.
        if (grantResults.length > 0
                && requestCode == PERMISSION_AUDIO) {

            // Each request carries one permission, so only the first result is read.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startAudioRecording();
            } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                boolean showRationale = false;

                // shouldShowRequestPermissionRationale is true after a plain denial and false once
                // the user chose not to be asked again. Only the first case shows the dialog that
                // asks again.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                    showRationale = shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO);
                }
                if (showRationale) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage("This permission is important to run app.")
                            .setTitle("Important permission required");
                    builder.setPositiveButton("OK", new AudioPermissionRetryListener());
                    // The dialog's OK asks again.
                    builder.show();
                }
            }
        } else if (grantResults.length > 0
                && requestCode == PERMISSION_CAMERA) {

            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                turnOnFlash();
            } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                boolean showRationale = false;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Same rationale rule as for audio. The dialog's OK asks for the camera again.
                    showRationale = shouldShowRequestPermissionRationale(Manifest.permission.CAMERA);
                }
                if (showRationale) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage("This permission is important to run app.")
                            .setTitle("Important permission required");
                    builder.setPositiveButton("OK", new CameraPermissionRetryListener());
                    builder.show();
                }
            }
        }
    }

    public class CameraPermissionRetryListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            PermissionRequester.requestPermissions(DiscoMainActivity.this, new String[]{Manifest.permission.CAMERA}, PERMISSION_CAMERA);
        }
    }

    public class AudioPermissionRetryListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            PermissionRequester.requestPermissions(DiscoMainActivity.this, new String[]{Manifest.permission.RECORD_AUDIO}, PERMISSION_AUDIO);
        }
    }
    /**
     * Does nothing unless a torch was opened. It reads the parameters fresh from the camera, sets
     * the flash off, stops the preview and releases the camera.
     */
    public void turnOffFlash() {
        if (camera != null && cameraParams != null) {
            try {
                cameraParams = camera.getParameters();
                cameraParams.setFlashMode(Parameters.FLASH_MODE_OFF);
                camera.setParameters(cameraParams);
                camera.stopPreview();
                camera.release();
                Log.i("info", "torch is turn off!");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Tries up to 12 combinations: 3 rates times 2 encodings times 2 channel layouts. The order is
     * 16000 Hz 8-bit mono, 16000 Hz 8-bit stereo, 16000 Hz 16-bit mono, 16000 Hz 16-bit stereo,
     * then the same for 11025 and 22050. The first recorder that initializes is started.
     */
    public final void startAudioRecording() {
        int bufferSize;
        AudioRecord r = null;

        // Try every rate/format/channel combination until one initializes
        findRecord:
        {
            for (int rate : sampleRates) {

                for (short audioFormat : new short[]{AudioFormat.ENCODING_PCM_8BIT, AudioFormat.ENCODING_PCM_16BIT}) {
                    for (short channelConfig : new short[]{AudioFormat.CHANNEL_IN_MONO, AudioFormat.CHANNEL_IN_STEREO}) {
                        try {
                            Log.d("c", "Attempting rate " + rate + "Hz, bits: " + audioFormat + ", channel: "
                                    + channelConfig);
                            // A negative result makes the allocation on the next line throw before
                            // the check, and the catch then moves on to the next combination.
                            bufferSize = AudioRecord.getMinBufferSize(rate, channelConfig, audioFormat);
                            short[] buffer = new short[bufferSize];

                            if (bufferSize != AudioRecord.ERROR_BAD_VALUE) {
                                r = new AudioRecord(MediaRecorder.AudioSource.DEFAULT, rate, channelConfig,
                                        audioFormat, bufferSize);
                                // break findRecord leaves the labeled block with r still set and
                                // skips r = null.
                                if (r.getState() == AudioRecord.STATE_INITIALIZED)
                                    break findRecord;
                                // A recorder that failed to initialize is released before the next
                                // combination is tried.
                                r.release();
                            }
                        } catch (Exception e) {
                            Log.e("c", rate + "Exception, keep trying.", e);
                        }
                    }
                }
            }
            // Reached only after every combination failed, so no released recorder is kept.
            r = null;
        }
        audioRecord = r;
        // Without a working microphone the screen goes on with no recording.
        if (audioRecord == null) {
            return;
        }
        // recording is set only after startRecording, so onStop stops only a recorder that was
        // started.
        audioRecord.startRecording();
        recording = true;

        Runnable runnable = new EmptyRunnable();
        Thread snifferThread = new Thread(runnable);
        snifferThread.start();
    }
    @SuppressLint("WrongConstant")
    public void startAnimation() {
        aniView.setVisibility(View.VISIBLE);
        aniView2.setVisibility(View.GONE);
        animating = true;
        final AnimationDrawable animation = (AnimationDrawable) aniView.getBackground();
        aniView.post(new Runnable() {
            @Override
            public void run() {
                animation.start();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    public class EmptyRunnable implements Runnable {

        @Override
        public void run() {
        }
    }
}
