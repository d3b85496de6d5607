/*
 * The start screen. onCreate loads a native ad, makes the start button open ClassicActivity after
 * an interstitial, and checks the camera and phone-state permissions. onResume starts an
 * interstitial load so one may be ready by the time the button is pressed.
 * requestRequiredPermissions either sets permissionsGranted and checks for camera hardware, or
 * asks for both permissions under code 1234. onRequestPermissionsResult then acts on that same
 * code.
 */
package com.ixvazo.discolight.musiclight.light;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.ixvazo.discolight.musiclight.R;

import e.h_2;

public class MainActivity extends h_2 {

    public boolean permissionsGranted;

    /**
     * With permissions held, it only shows a toast when the device has no camera and does not
     * close the screen. Without them, it goes back to requesting permissions.
     */
    private void checkCameraFeature() {
        if (permissionsGranted) {
            PackageManager manager = getPackageManager();
            if (!manager.hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
                Toast.makeText(this, "You need a camera to use this application", Toast.LENGTH_SHORT).show();
            }
        } else {
            requestRequiredPermissions();
        }
    }

    @Override
    public void onBackPressed() {
        j.b();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        //ad
        FrameLayout frameLayout = findViewById(R.id.nativeAdPlaceHolder);
        AdsHelper.loadNativeAd(this, frameLayout, R.layout.ad_unified_small);

        Button start_button = findViewById(R.id.start_button);
        start_button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // The next screen opens from the dismiss callback. It starts after the ad closes,
                // or at once when no ad is loaded.
                AdsHelper.showInterstitialAd(MainActivity.this, new AdsHelper.AdDismissCallback() {

                    @Override
                    public void onAdDismissed() {
                        Intent intent = new Intent(getApplicationContext(), ClassicActivity.class);
                        MainActivity.this.startActivity(intent);
                    }
                });

            }
        });

        requestRequiredPermissions();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only code 1234, the one used by requestRequiredPermissions, is handled here. Other codes
        // fall through.
        switch (requestCode) {

            case 1234:
                if (permissionsGranted) {
                    checkCameraFeature();
                } else {
                    requestRequiredPermissions();
                }
        }
    }

    @Override
    public void onResume() {

        // Runs on every resume, so a new ad can load after the last one was shown and cleared. The
        // load is asynchronous and may not finish before the button is pressed.
        AdsHelper.loadInterstitialAd(this);

        super.onResume();
    }

    public void requestRequiredPermissions() {
        String[] permissions = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA};
        // Both permissions must be PERMISSION_GRANTED. If either is missing, both are requested
        // together under code 1234.
        if (z.a_2.a(getApplicationContext(), permissions[0]) == PackageManager.PERMISSION_GRANTED && z.a_2.a(getApplicationContext(), permissions[1]) == PackageManager.PERMISSION_GRANTED) {
            // Set only here, and nothing in this class clears it afterwards.
            permissionsGranted = true;
            checkCameraFeature();
        } else {
            y.a_2.c(this, permissions, 1234);
        }
    }

}
