package tv.danmaku.ijk.media.widget.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import tv.danmaku.ijk.media.player.IMediaPlayer;

// Stand-in for the ijkplayer example app's background play service: it holds the player that
// goes on playing while no view shows it.
public class MediaPlayerService extends Service {
    private static IMediaPlayer sMediaPlayer;

    public static void intentToStart(Context context) {
        context.startService(new Intent(context, MediaPlayerService.class));
    }

    public static void setMediaPlayer(IMediaPlayer player) {
        if (sMediaPlayer != null && sMediaPlayer != player) {
            sMediaPlayer.release();
        }
        sMediaPlayer = player;
    }

    public static IMediaPlayer getMediaPlayer() {
        return sMediaPlayer;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
