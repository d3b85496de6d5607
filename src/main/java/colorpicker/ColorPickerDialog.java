/*
 * Builds an AlertDialog holding a preview strip above three seek bars, each 0 to 255 and seeded
 * from the red, green and blue of the starting colour. Every bar move recolours the preview from
 * all three bars, and OK reads the bars once more and passes that value to the listener. The
 * dialog is only created here; the caller shows it through dialog.
 */
package colorpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import i5.g_2;

/**
 * A dialog to pick any colour, starting from the given one: a preview and three seek bars, red,
 * green and blue. OK hands the chosen colour to the listener; Cancel hands nothing.
 */
public class ColorPickerDialog {
    public final AlertDialog dialog;
    private final SeekBar[] channels = new SeekBar[3];
    private final View preview;

    public ColorPickerDialog(Context context, int initialColor, final g_2.a_2 listener) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        preview = new View(context);
        preview.setBackgroundColor(initialColor);
        // The preview is child 0 and the bars are children 1 to 3, in red, green, blue order. The
        // height of 120 is in pixels.
        layout.addView(preview, LinearLayout.LayoutParams.MATCH_PARENT, 120);
        int[] values = {Color.red(initialColor), Color.green(initialColor), Color.blue(initialColor)};
        for (int i = 0; i < channels.length; i++) {
            channels[i] = new SeekBar(context);
            channels[i].setMax(255);
            // Progress is set before the listener is attached, so seeding triggers no preview
            // update.
            channels[i].setProgress(values[i]);
            channels[i].setOnSeekBarChangeListener(new PreviewUpdater());
            layout.addView(channels[i]);
        }
        dialog = new AlertDialog.Builder(context)
                .setView(layout)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // The colour is read from the bars when OK is pressed, not kept from the
                        // last move.
                        listener.a(color());
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    private int color() {
        // Color.rgb gives full alpha, so any alpha in the starting colour is dropped: bars at 200,
        // 100 and 50 give 0xFFC86432.
        return Color.rgb(channels[0].getProgress(), channels[1].getProgress(), channels[2].getProgress());
    }

    private class PreviewUpdater implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Rebuilds from all three bars, so it needs no lookup of which bar moved.
            preview.setBackgroundColor(color());
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }
}
