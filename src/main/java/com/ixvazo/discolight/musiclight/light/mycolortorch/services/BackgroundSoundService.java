/*
 * Runs as a started, unbound service that loops one raw resource. Each start replaces the current
 * player, and onDestroy frees the last one.
 */
package com.ixvazo.discolight.musiclight.light.mycolortorch.services;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

/** Plays the chosen track (a raw resource id in EXTRA_TRACK) in a loop until the service stops. */
public class BackgroundSoundService extends Service {
    public static final String EXTRA_TRACK = "track";
    public MediaPlayer player;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The old player is released first, so a second start doesn't layer two tracks.
        if (player != null) {
            player.release();
        }
        // A missing extra reads as resource id 0.
        player = MediaPlayer.create(this, intent.getIntExtra(EXTRA_TRACK, 0));
        player.setLooping(true);
        player.start();
        // If the system kills the service, it is not recreated and the track doesn't resume.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
        super.onDestroy();
    }
}
