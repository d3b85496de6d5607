/*
 * A menu screen that shows seven light modes in a three-column grid. The name and icon of each
 * mode come from two parallel lists that are matched by index. onCreate asks for the camera and
 * phone-state permissions, loads a native ad and sets the grid layout. onResume attaches a fresh
 * ScreenAdapter built from the two lists. Permission results arrive later in
 * onRequestPermissionsResult.
 */
package com.ixvazo.discolight.musiclight.light;

import android.Manifest;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvazo.discolight.musiclight.R;

import adapter.ScreenAdapter;

import e.h_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ClassicActivity extends h_2 {
    private static final int REQUEST_CAMERA = 0;
    /**
     * The code under which checkPermissions requests the missing permissions together in one
     * dialog.
     */
    private static final int REQUEST_PERMISSION_CODES = 1;

    public RecyclerView recyclerView;

    /**
     * Index i here pairs with index i in screenIcons, so both lists must keep the same length and
     * order. For example, index 3 pairs Flash Torch Light with ic_torch.
     */
    public ArrayList<String> screenNames = new ArrayList<String>(Arrays.asList(
            "Musical Screen",
            "Shake Screen",
            "Sos Light",
            "Flash Torch Light",
            "Police Horn",
            "Color Screen",
            "Candle Light"));

    public ArrayList<Integer> screenIcons = new ArrayList<Integer>(Arrays.asList(
            R.drawable.ic_dance,
            R.drawable.ic_disco,
            R.drawable.ic_strob,
            R.drawable.ic_torch,
            R.drawable.ic_police,
            R.drawable.ic_colorscreen,
            R.drawable.ic_candle));

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clasic);

        // The request opens the system dialog asynchronously, so onCreate continues without
        // waiting for the answer.
        checkPermissions();

        //ad
        FrameLayout frameLayout = findViewById(R.id.nativeAdPlaceHolder);
        AdsHelper.loadNativeAd(this, frameLayout, R.layout.ad_unified_small);

        recyclerView = findViewById(R.id.recycler_main);
        // With three columns, the seven entries fill rows of 3, 3 and 1.
        GridLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 3, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // In each case only the first result is read. An empty array, as from a cancelled request,
        // is skipped.
        switch (requestCode) {
            case REQUEST_CAMERA:
                if (grantResults.length > 0) {
                    int cameraResult = grantResults[0];

                }
                break;
            case REQUEST_PERMISSION_CODES:
                if (grantResults.length > 0) {
                    int readPhoneResult = grantResults[0];
                }
                break;
        }
    }

    @Override
    public void onResume() {
        // A new adapter is built on every resume, so the grid is rebuilt each time the screen
        // comes back to the front.
        ScreenAdapter screenAdapter = new ScreenAdapter(this, screenNames, screenIcons, this);
        recyclerView.setAdapter(screenAdapter);
        super.onResume();
    }

    /**
     * Returns true when both permissions are already held. Otherwise it asks for only the missing
     * ones in one dialog and returns false. For example, if camera is granted and phone state is
     * denied, it asks only for READ_PHONE_STATE.
     */
    public final boolean checkPermissions() {
        int readPhoneResult = z.a_2.a(this, Manifest.permission.READ_PHONE_STATE);
        int cameraResult = z.a_2.a(this, Manifest.permission.CAMERA);

        List<String> listPermissionsNeeded = new ArrayList<>();
        // A result of 0 is PERMISSION_GRANTED, so any other value counts as missing.
        if (cameraResult != 0) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }
        if (readPhoneResult != 0) {
            listPermissionsNeeded.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (!listPermissionsNeeded.isEmpty()) {
            y.a_2.c(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQUEST_PERMISSION_CODES);
            return false;
        }
        return true;
    }
}
