/*
 * Robolectric tests of the colour torch home screen. The first test takes one activity through its
 * whole life: background colour cycling at speeds set by the seek bar, torch blinking recorded by
 * EmulatedDevice, the theme panel, picking a track that starts BackgroundSoundService, muting,
 * shutdown and back. The second checks the fourteen animated tabs against the pager's pages.
 * Timing comes from advancing the main looper's clock, not from real waiting.
 */
package com.ixvazo.discolight.musiclight.light.mycolortorch.MainHome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;
import com.ixvazo.discolight.musiclight.R;
import com.ixvazo.discolight.musiclight.light.EmulatedDevice;
import com.ixvazo.discolight.musiclight.light.mycolortorch.services.BackgroundSoundService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainHome_ActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private EmulatedDevice device;
    private MainHome_Activity activity;

    @Before
    public void setUp() {
        device = new EmulatedDevice();
        activity = Robolectric.setupActivity(MainHome_Activity.class);
    }

    /**
     * Advances the main looper's clock by millis and runs the tasks that fall due. idle(0) runs
     * only the tasks due now, such as one just posted.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Clears the background, waits, and tells whether a colour of the list was painted since. */
    private boolean colourChangesWithin(long millis) {
        activity.rootLayout.setBackgroundColor(Color.TRANSPARENT);
        idle(millis);
        int colour = ((ColorDrawable) activity.rootLayout.getBackground()).getColor();
        return Arrays.stream(activity.getResources().getIntArray(R.array.androidcolors)).anyMatch(c -> c == colour);
    }

    private static int drawableId(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void theScreenCyclesColoursStrobesPlaysMusicAndShutsDown() {
        // At the starting speed, a colour from the list is painted within 100 ms.
        assertTrue(colourChangesWithin(100));

        SeekBar.OnSeekBarChangeListener speed = shadowOf(activity.speedSeekBar).getOnSeekBarChangeListener();
        speed.onStopTrackingTouch(activity.speedSeekBar);
        // Ending a touch at the default position restarts the cycle. After idle(0), no colour
        // comes within 90 ms but one does in the next 10, so the period lies between 90 and 100
        // ms.
        idle(0);
        assertFalse(colourChangesWithin(90));
        assertTrue(colourChangesWithin(10));

        // funspeddo shows the bar, and ending the touch at progress 50 hides it again. The period
        // drops to between 30 and 50 ms: nothing comes in 30 ms, but a colour does in the next 20.
        activity.funspeddo(null);
        assertEquals(View.VISIBLE, activity.speedSeekBar.getVisibility());
        activity.speedSeekBar.setProgress(50);
        speed.onStopTrackingTouch(activity.speedSeekBar);
        assertEquals(View.INVISIBLE, activity.speedSeekBar.getVisibility());
        idle(0);
        assertFalse(colourChangesWithin(30));
        assertTrue(colourChangesWithin(20));

        // One tap turns the flash icon on, and within 200 ms the torch is recorded on then off, so
        // it blinks. A second tap adds only one more off in 400 ms, and the icon goes back off.
        activity.flashImage.performClick();
        assertEquals(R.drawable.flashlighton, drawableId(activity.flashImage));
        idle(200);
        assertEquals(Arrays.asList(true, false), device.torch);
        activity.flashImage.performClick();
        idle(400);
        assertEquals(Arrays.asList(true, false, false), device.torch);
        assertEquals(R.drawable.flashlightoff, drawableId(activity.flashImage));

        // funtheme opens the theme panel; fun2 sets the gradientcercle background and closes the
        // panel.
        activity.funtheme(null);
        assertEquals(View.VISIBLE, activity.themeLayout.getVisibility());
        activity.fun2(null);
        assertEquals(R.drawable.gradientcercle, shadowOf(activity.mainLayout.getBackground()).getCreatedFromResId());
        assertEquals(View.INVISIBLE, activity.themeLayout.getVisibility());

        activity.funmusic(null);
        Dialog tracks = ShadowDialog.getLatestDialog();
        // The track dialog's content holds the list as its first child. Choosing item 0 closes the
        // dialog, shows the static mute icon and starts the service with track_beat as
        // EXTRA_TRACK. The service is built from that same intent, so it must play that track on a
        // loop.
        ListView list = (ListView) ((ViewGroup) tracks.findViewById(android.R.id.content)).getChildAt(0);
        list.performItemClick(null, 0, 0);
        assertFalse(tracks.isShowing());
        assertEquals(View.VISIBLE, MainHome_Activity.muteImage.getVisibility());
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(R.raw.track_beat, started.getIntExtra(BackgroundSoundService.EXTRA_TRACK, 0));
        ServiceController<BackgroundSoundService> service = Robolectric.buildService(BackgroundSoundService.class, started).create().startCommand(0, 1);
        assertTrue(service.get().player.isPlaying());
        assertTrue(service.get().player.isLooping());

        // Tapping the mute icon hides it and stops the service; destroying the service ends its
        // player.
        MainHome_Activity.muteImage.performClick();
        assertEquals(View.INVISIBLE, MainHome_Activity.muteImage.getVisibility());
        assertEquals(BackgroundSoundService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        ShadowMediaPlayer player = shadowOf(service.get().player);
        service.destroy();
        assertEquals(ShadowMediaPlayer.State.END, player.getState());

        activity.flashImage.performClick();
        // With the torch on, shutdown must leave a white background, the torch off, the off icon
        // and the service stopped within a second.
        activity.funshutdown(null);
        idle(1000);
        assertEquals(Color.WHITE, ((ColorDrawable) activity.rootLayout.getBackground()).getColor());
        assertFalse(device.torch.get(device.torch.size() - 1));
        assertEquals(R.drawable.flashlightoff, drawableId(activity.flashImage));
        assertEquals(BackgroundSoundService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        // After a speed touch and a second funshutdown, colours cycle again within 100 ms.
        speed.onStopTrackingTouch(activity.speedSeekBar);
        activity.funshutdown(null);
        assertTrue(colourChangesWithin(100));
        // Progress 0 reads back as 1, the bar's lowest value. At that speed a colour is painted
        // within each 1 ms wait.
        activity.speedSeekBar.setProgress(0);
        assertEquals(1, activity.speedSeekBar.getProgress());
        speed.onStopTrackingTouch(activity.speedSeekBar);
        idle(0);
        assertTrue(colourChangesWithin(1));
        assertTrue(colourChangesWithin(1));

        activity.flashImage.performClick();
        // Back with the torch on must finish the activity and stop the service. It must also leave
        // no further colours or torch changes, with the torch last recorded off.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(BackgroundSoundService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        idle(0);
        int torchChanges = device.torch.size();
        assertFalse(colourChangesWithin(1000));
        assertEquals(torchChanges, device.torch.size());
        assertFalse(device.torch.get(torchChanges - 1));
    }

    @Test
    public void eachOfTheFourteenTabsShowsItsAnimationAndATapShowsItsPage() {
        TabLayout tabs = activity.tabLayout;
        // Fourteen pages exist, and the last one, index 13, is current before any tap.
        assertEquals(14, activity.viewPager.getChildCount());
        assertEquals(13, activity.viewPager.getCurrentItem());
        for (int i = 0; i < 14; i++) {
            TabLayout.g_2 tab = tabs.g(i);
            LottieAnimationView icon = tab.e.findViewById(R.id.tv_number);
            assertTrue(icon.isAnimating());
            ((View) tab.e.getParent()).performClick();
            assertEquals(i, activity.viewPager.getCurrentItem());
            LottieAnimationView page = (LottieAnimationView) activity.viewPager.getChildAt(i);
            assertEquals(View.VISIBLE, page.getVisibility());
            assertTrue(page.isAnimating());
            // Icon and page show the same colour, since the Lottie stub draws the fill colour of
            // each one's animation file. The next page, wrapping from 13 to 0, must be hidden.
            assertEquals(((ColorDrawable) icon.getDrawable()).getColor(), ((ColorDrawable) page.getDrawable()).getColor());
            assertEquals(View.GONE, activity.viewPager.getChildAt((i + 1) % 14).getVisibility());
        }
    }
}
