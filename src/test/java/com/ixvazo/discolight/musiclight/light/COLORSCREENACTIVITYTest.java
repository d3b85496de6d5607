/*
 * Robolectric tests of the colour screen. Choosing a colour in its dialog and pressing OK paints
 * the main view, while Cancel leaves it unpainted. Its torch task chain stops with the screen and
 * pulses again on return.
 */
package com.ixvazo.discolight.musiclight.light;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.ixvazo.discolight.musiclight.R;
import com.ixvazo.discolight.musiclight.light.Discolight.COLORSCREENACTIVITY;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;


@RunWith(RobolectricTestRunner.class)
public class COLORSCREENACTIVITYTest {
    private EmulatedDevice device;
    private ActivityController<COLORSCREENACTIVITY> controller;

    @Before
    public void setUp() {
        // The device is set up before the activity is built, so the camera, the flash feature and
        // the held-back AsyncTask executor are ready when the screen starts.
        device = new EmulatedDevice();
        controller = Robolectric.buildActivity(COLORSCREENACTIVITY.class).setup();
    }

    private void chooseAndPress(int button) {
        controller.get().findViewById(R.id.btn_select).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        ViewGroup picker = (ViewGroup) shadowOf(dialog).getView();
        // The picker opens on the screen's starting colour, blue, shown in the preview at child 0.
        assertEquals(Color.BLUE, ((ColorDrawable) picker.getChildAt(0).getBackground()).getColor());
        ((SeekBar) picker.getChildAt(1)).setProgress(200);
        ((SeekBar) picker.getChildAt(2)).setProgress(100);
        ((SeekBar) picker.getChildAt(3)).setProgress(50);
        // Each setProgress fires the preview listener, so the preview shows rgb(200, 100, 50)
        // before any button is pressed.
        assertEquals(Color.rgb(200, 100, 50), ((ColorDrawable) picker.getChildAt(0).getBackground()).getColor());
        dialog.getButton(button).performClick();
        // Runs the click work posted to the main looper before the caller checks the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void okPaintsTheScreenWithTheChosenColour() {
        chooseAndPress(DialogInterface.BUTTON_POSITIVE);
        ColorDrawable painted = (ColorDrawable) controller.get().mainView.getBackground();
        assertEquals(Color.rgb(200, 100, 50), painted.getColor());
    }

    @Test
    public void cancelLeavesTheScreenAsItWas() {
        chooseAndPress(DialogInterface.BUTTON_NEGATIVE);
        // The background stays null rather than holding any colour.
        assertNull(controller.get().mainView.getBackground());
    }

    @Test
    public void stoppingTheScreenEndsTheTorchChain() {
        // Two rounds, each of one lit and one dark step and lasting 110 ms or more.
        device.assertPulsesUntilStoppedAndAgainOnReturn(controller, 2);
    }
}
