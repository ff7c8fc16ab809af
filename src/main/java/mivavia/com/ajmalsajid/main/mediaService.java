/*
 * On each start request, resets the MediaPlayer stored in Fragment_Album_View, points it at the
 * "URL" extra and begins playback once asynchronous preparation completes; binding is not
 * supported.
 */
package mivavia.com.ajmalsajid.main;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.util.Log;

/**
 * Plays the "URL" extra of each start with the app's one MediaPlayer, Fragment_Album_View.mp; a
 * new start replaces what was playing.
 */
public class mediaService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        MediaPlayer mp = Fragment_Album_View.mp;
        String url = intent.getStringExtra("URL");
        try {
            // reset puts the player back in its idle state, which setDataSource requires, so a new
            // request can cut off one already loaded or playing.
            mp.reset();
            mp.setDataSource(url);
            mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer player) {
                    player.start();
                }
            });
            mp.prepareAsync();
        } catch (Exception e) {
            Log.e(getClass().getName(), "Cannot play " + url, e);
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
