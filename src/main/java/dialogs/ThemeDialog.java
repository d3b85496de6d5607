/*
 * Shows the track names in a plain list. Tapping row i starts BackgroundSoundService with
 * TRACKS[i], shows the activity's static mute image and dismisses the dialog. The constructor
 * builds the dialog without showing it.
 */
package dialogs;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.ixvazo.discolight.musiclight.R;
import com.ixvazo.discolight.musiclight.light.mycolortorch.MainHome.MainHome_Activity;
import com.ixvazo.discolight.musiclight.light.mycolortorch.services.BackgroundSoundService;

/** Lists the tracks; a choice plays it in the background, shows the mute icon and closes. */
public class ThemeDialog extends Dialog {
    private static final String[] NAMES = {"Beat", "Pulse", "Wave"};
    /**
     * Runs parallel to NAMES by index: row 1, "Pulse", plays track_pulse.
     */
    private static final int[] TRACKS = {R.raw.track_beat, R.raw.track_pulse, R.raw.track_wave};

    public ThemeDialog(final MainHome_Activity activity) {
        super(activity);
        setTitle("Music");
        ListView list = new ListView(activity);
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, NAMES));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(activity, BackgroundSoundService.class);
                intent.putExtra(BackgroundSoundService.EXTRA_TRACK, TRACKS[position]);
                // A later pick starts the service again, and the service swaps the playing track
                // for the new one.
                activity.startService(intent);
                MainHome_Activity.muteImage.setVisibility(View.VISIBLE);
                dismiss();
            }
        });
        setContentView(list);
    }
}
