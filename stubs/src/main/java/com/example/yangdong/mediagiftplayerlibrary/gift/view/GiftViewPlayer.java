package com.example.yangdong.mediagiftplayerlibrary.gift.view;

// Stand-in for the gift-effect player module's view; decodes nothing and reports each effect finished (more in the class comment).

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.example.yangdong.mediagiftplayerlibrary.gift.bean.GiftBean;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Stand-in for the gift-effect player module's view: it plays gift effects one after another, the
 * viewer's own gifts first. Each effect goes to a GiftTexture.GiftTextureView, the plain stand-in
 * that reports the effect finished; the listener hears it start (onTextureAvailable) and end
 * (onCompleted, or onFail).
 */
public class GiftViewPlayer extends FrameLayout {

    /** The effect's events; each listener overrides the ones it needs. */
    public interface GiftViewPlayerInterface {
        default void onTextureAvailable(GiftBean bean) {
        }

        default void onCompleted(GiftBean bean) {
        }

        default void onFail(GiftBean bean) {
        }

        default void onGiftPlayerPrepared(MediaPlayer mediaPlayer) {
        }

        default void onVideoSizeChanged(int width, int height) {
        }

        default void onCompletionListener() {
        }

        default void onError(String message, String message2) {
        }
    }

    /** A listener for the end of the effect alone. */
    public interface GiftPlayerCallback extends GiftViewPlayerInterface {
        void onComplete();

        @Override
        default void onCompleted(GiftBean bean) {
            onComplete();
        }
    }

    private final Deque<GiftPlayRequest> queue = new ArrayDeque<>();
    private boolean playing;

    public GiftViewPlayer(Context context) {
        super(context);
    }

    public GiftViewPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GiftViewPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void play(String path, boolean isMine) {
        play(path, 0, isMine, false, false, true, null);
    }

    public void play(String path, int type, boolean isMine, boolean isResource, boolean isMediaPlayer, GiftViewPlayerInterface listener) {
        play(path, type, isMine, isResource, isMediaPlayer, true, listener);
    }

    /** Queues the effect at path; the viewer's own gifts go before the others. */
    public void play(String path, int type, boolean isMine, boolean isResource, boolean isMediaPlayer, boolean isPlaySoundEffect,
                     GiftViewPlayerInterface listener) {
        GiftPlayRequest request = new GiftPlayRequest(new GiftBean(path, type, isResource, isMediaPlayer, isPlaySoundEffect), listener);
        if (isMine) {
            queue.addFirst(request);
        } else {
            queue.addLast(request);
        }
        if (!playing) {
            playNext();
        }
    }

    /** Plays the next queued effect, if any. */
    public void playNext() {
        GiftPlayRequest request = queue.pollFirst();
        playing = request != null;
        if (request == null) {
            return;
        }
        GiftTexture.GiftTextureView view = new GiftTexture.GiftTextureView(getContext());
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (request.listener != null) {
            request.listener.onTextureAvailable(request.bean);
        }
        view.play(request.bean, new GiftRemoveTask(this, request.listener, request.bean, view));
    }
}
