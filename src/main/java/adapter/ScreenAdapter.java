/*
 * Binds a grid of tiles from two lists that run in parallel, names and drawable ids, and starts
 * the activity at the same index of SCREENS when a tile is tapped. The two lists and SCREENS must
 * line up index for index. getItemCount follows names alone.
 */
package adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvazo.discolight.musiclight.R;
import com.ixvazo.discolight.musiclight.light.Discolight.COLORSCREENACTIVITY;
import com.ixvazo.discolight.musiclight.light.Discolight.DanceActivityTorch;
import com.ixvazo.discolight.musiclight.light.Discolight.DiscoMainActivity;
import com.ixvazo.discolight.musiclight.light.Discolight.PoliceLightActivityTorch;
import com.ixvazo.discolight.musiclight.light.Discolight.StrobeLightActivityTorch;
import com.ixvazo.discolight.musiclight.light.mycolortorch.MainHome.MainHome_Activity;

import java.util.List;

/**
 * One tile per screen: icon i and name i; a tap on tile i opens screen i. Candle Light has no
 * screen of its own, so it opens the flash torch screen, whose tap-to-toggle flicker is nearest.
 */
public class ScreenAdapter extends RecyclerView.Adapter<ScreenAdapter.TileHolder> {
    /**
     * Indexed by adapter position, so entry i must match names.get(i) and icons.get(i). Indexes 3
     * and 6 both open DiscoMainActivity. A names list longer than seven entries makes a tap past
     * index 6 throw ArrayIndexOutOfBoundsException.
     */
    private static final Class<?>[] SCREENS = {
            MainHome_Activity.class,
            DanceActivityTorch.class,
            StrobeLightActivityTorch.class,
            DiscoMainActivity.class,
            PoliceLightActivityTorch.class,
            COLORSCREENACTIVITY.class,
            DiscoMainActivity.class};

    private final Context context;
    private final List<String> names;
    private final List<Integer> icons;
    /**
     * activity starts the screens, while context inflates tiles and builds the Intents.
     */
    private final Activity activity;

    public ScreenAdapter(Context context, List<String> names, List<Integer> icons, Activity activity) {
        this.context = context;
        this.names = names;
        this.icons = icons;
        this.activity = activity;
    }

    @Override
    public TileHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the tile view to the parent itself.
        return new TileHolder(LayoutInflater.from(context).inflate(R.layout.screen_item, parent, false));
    }

    @Override
    public void onBindViewHolder(TileHolder holder, final int position) {
        // icons needs at least as many entries as names, since only names is counted. A shorter
        // icons list throws IndexOutOfBoundsException here.
        holder.icon.setImageResource(icons.get(position));
        holder.name.setText(names.get(position));
        // A new listener is set on every bind and replaces the one from the holder's earlier
        // position, so a recycled tile opens the screen it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the one captured at bind time. A tap on tile 2 starts
                // StrobeLightActivityTorch.
                activity.startActivity(new Intent(context, SCREENS[position]));
            }
        });
    }

    @Override
    public int getItemCount() {
        return names.size();
    }

    public static class TileHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView name;

        public TileHolder(View itemView) {
            super(itemView);
            // Looked up once per holder, so later binds skip the view search.
            icon = itemView.findViewById(R.id.screen_icon);
            name = itemView.findViewById(R.id.screen_name);
        }
    }
}
