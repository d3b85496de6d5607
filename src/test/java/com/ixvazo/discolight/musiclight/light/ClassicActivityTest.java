/*
 * Robolectric tests of the home grid. With its permissions granted, it shows seven tiles and each
 * one opens its screen. With one permission missing, it requests just that one.
 */
package com.ixvazo.discolight.musiclight.light;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvazo.discolight.musiclight.R;
import com.ixvazo.discolight.musiclight.light.Discolight.COLORSCREENACTIVITY;
import com.ixvazo.discolight.musiclight.light.Discolight.DanceActivityTorch;
import com.ixvazo.discolight.musiclight.light.Discolight.DiscoMainActivity;
import com.ixvazo.discolight.musiclight.light.Discolight.PoliceLightActivityTorch;
import com.ixvazo.discolight.musiclight.light.Discolight.StrobeLightActivityTorch;
import com.ixvazo.discolight.musiclight.light.mycolortorch.MainHome.MainHome_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ClassicActivityTest {
    @Test
    public void theGridShowsSevenTilesThreeToARowAndEachOpensItsScreen() {
        // Both permissions the screen checks are granted up front, so it must request none.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE);
        ClassicActivity activity = Robolectric.setupActivity(ClassicActivity.class);
        assertNull(shadowOf(activity).getLastRequestedPermission());

        ViewGroup grid = activity.findViewById(R.id.recycler_main);
        // The grid's children are rows: seven tiles at three to a row make three rows.
        assertEquals(3, grid.getChildCount());
        // Same order as ScreenAdapter.SCREENS, with DiscoMainActivity at both 3 and 6.
        Class<?>[] screens = {MainHome_Activity.class, DanceActivityTorch.class, StrobeLightActivityTorch.class,
                DiscoMainActivity.class, PoliceLightActivityTorch.class, COLORSCREENACTIVITY.class, DiscoMainActivity.class};
        for (int i = 0; i < screens.length; i++) {
            // Tile i sits in row i / 3 at slot i % 3. Tile 6 is slot 0 of row 2 and the only tile
            // there.
            ViewGroup row = (ViewGroup) grid.getChildAt(i / 3);
            assertEquals(i < 6 ? 3 : 1, row.getChildCount());
            ViewGroup tile = (ViewGroup) row.getChildAt(i % 3);
            assertEquals(activity.screenNames.get(i), ((TextView) tile.findViewById(R.id.screen_name)).getText().toString());
            ImageView icon = tile.findViewById(R.id.screen_icon);
            // The tile's drawable must come from the same resource id as screenIcons entry i.
            assertEquals((int) activity.screenIcons.get(i), shadowOf(icon.getDrawable()).getCreatedFromResId());
            tile.performClick();
            // getNextStartedActivity consumes the intent, so each pass of the loop sees only the
            // intent from its own tap.
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void onlyTheMissingPermissionsAreAskedFor() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ClassicActivity activity = Robolectric.setupActivity(ClassicActivity.class);
        // CAMERA is already granted, so the request lists READ_PHONE_STATE alone.
        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }
}
