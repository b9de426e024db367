// Stand-in for part of the com.kc ad SDK internals (no registry serves the SDK). Ads are not
// rebuilt: the core of the ad video player: it holds the MediaPlayer, its surface
// and state, and passes state changes to the player view.
package com.kc.ads.component.videoplayer2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;
import com.kc.ads.BaseVideoView;
import com.kc.ads.PlayerListener;
import com.kc.ads.lib.utils.TaskExecutor;

public class PtgCoreVideo extends FrameLayout {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public MediaPlayer mediaPlayer;
    public BaseVideoView baseView;
    public TextureView textureView;
    public SurfaceTexture surfaceTexture;
    public Surface surface;
    public PlayerListener playerListener;
    public MediaPlayer.OnSeekCompleteListener seekCompleteListener;
    /** 1 preparing, 3 playing, 4 paused, 5/6 playing/paused again, 7 completed, -1 error. */
    public int state;
    public boolean autoPlay = true;
    public boolean pausePending;
    public int captureSeconds;
    public int fallbackSeconds;
    public float volumeLeft = 1f;
    public float volumeRight = 1f;

    public PtgCoreVideo(Context context) {
        super(context);
    }

    public static void runTask(Runnable task) {
        TaskExecutor.execute(task);
    }

    /** True when the sampled pixels of the frame are all the same colour. */
    public static boolean isBlank(PtgCoreVideo video, Bitmap frame) {
        int first = frame.getPixel(0, 0);
        int stepX = Math.max(1, frame.getWidth() / 8);
        int stepY = Math.max(1, frame.getHeight() / 8);
        for (int x = 0; x < frame.getWidth(); x += stepX) {
            for (int y = 0; y < frame.getHeight(); y += stepY) {
                if (frame.getPixel(x, y) != first) {
                    return false;
                }
            }
        }
        return true;
    }

    public void onStateChanged(int newState) {
        if (baseView != null) {
            baseView.onStateChanged(newState);
        }
    }

    public void onPrepared(MediaPlayer player) {
        if (pausePending) {
            pausePending = false;
            state = 4;
        } else {
            player.start();
            state = 3;
        }
        onStateChanged(state);
    }

    public void onCompletion(MediaPlayer player) {
        state = 7;
        onStateChanged(state);
    }

    public boolean onError(MediaPlayer player, int what, int extra) {
        state = -1;
        onStateChanged(state);
        return true;
    }

    public boolean onInfo(MediaPlayer player, int what, int extra) {
        return false;
    }

    public void onBufferingUpdate(MediaPlayer player, int percent) {
    }

    public void onVideoSizeChanged(MediaPlayer player, int width, int height) {
    }

    public void reset() {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
        }
        state = 0;
        onStateChanged(state);
    }
}
