package org.pelvolix.videoplayer.media;

// Stand-in for the QSVideoView-style library's ijkplayer back-end; decodes nothing (more in the class comment).

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Stand-in for the QSVideoView-style library's ijkplayer back-end, over the ijkplayer stand-in:
 * it takes the url, reports prepared and playing to its view, and decodes nothing. The view
 * creates it for every media type and it reports the type it was made for. The static fields keep
 * what was learnt of the first stream opened: its host and wsSecret, and the server addresses.
 */
public class IjkBaseMedia extends BaseMedia implements IMediaPlayer.OnPreparedListener, IMediaPlayer.OnCompletionListener,
        IMediaPlayer.OnErrorListener, IMediaPlayer.OnInfoListener, IMediaPlayer.OnVideoSizeChangedListener,
        IjkMediaPlayer.OnNativeInvokeListener {
    public static String host;
    public static String streamingId;
    public static String wsip;
    public static String rip;

    private final int mediaType;
    private IjkMediaPlayer mediaPlayer;

    public IjkBaseMedia(IMediaCallback iMediaCallback, int mediaType) {
        super(iMediaCallback);
        this.mediaType = mediaType;
    }

    private void listen(IjkMediaPlayer player) {
        player.setOnPreparedListener(this);
        player.setOnCompletionListener(this);
        player.setOnErrorListener(this);
        player.setOnInfoListener(this);
        player.setOnVideoSizeChangedListener(this);
        player.setOnNativeInvokeListener(this);
    }

    @Override
    public void doPrepar(Context context, String url, Map<String, String> headers) {
        release();
        mediaPlayer = new IjkMediaPlayer();
        listen(mediaPlayer);
        mediaPlayer.setDataSource(context, Uri.parse(url), headers);
        mediaPlayer.prepareAsync();
    }

    @Override
    public void doPlay() {
        if (isPrepar) mediaPlayer.start();
    }

    @Override
    public void doPause() {
        if (isPrepar) mediaPlayer.pause();
    }

    @Override
    public void seekTo(int position) {
        if (isPrepar) mediaPlayer.seekTo(position);
    }

    @Override
    public void release() {
        isPrepar = false;
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public int getCurrentPosition() {
        return isPrepar ? (int) mediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public int getDuration() {
        return isPrepar ? (int) mediaPlayer.getDuration() : 0;
    }

    @Override
    public int getVideoHeight() {
        return isPrepar ? mediaPlayer.getVideoHeight() : 0;
    }

    @Override
    public int getVideowidth() {
        return isPrepar ? mediaPlayer.getVideoWidth() : 0;
    }

    @Override
    public boolean isPlaying() {
        return isPrepar && mediaPlayer.isPlaying();
    }

    @Override
    public void setSurface(Surface surface) {
        if (mediaPlayer != null) mediaPlayer.setSurface(surface);
    }

    @Override
    public void setDisplay(SurfaceHolder surfaceHolder) {
        if (mediaPlayer != null) mediaPlayer.setDisplay(surfaceHolder);
    }

    @Override
    public long getSpeed() {
        return mediaPlayer != null ? mediaPlayer.getTcpSpeed() : 0;
    }

    @Override
    public int getMediaType() {
        return mediaType;
    }

    @Override
    public boolean canSwitchMedia() {
        return isPrepar && mediaPlayer != null;
    }

    /** Takes over the prepared player of another ijk back-end; the other one is left empty. */
    @Override
    public boolean switchMedia(IMediaControl other) {
        if (other == this) {
            return isPrepar;
        }
        if (!(other instanceof IjkBaseMedia) || !other.canSwitchMedia()) {
            return false;
        }
        IjkBaseMedia from = (IjkBaseMedia) other;
        release();
        mediaPlayer = from.mediaPlayer;
        from.mediaPlayer = null;
        from.isPrepar = false;
        listen(mediaPlayer);
        isPrepar = true;
        return true;
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        isPrepar = true;
        iMediaCallback.onPrepared(this);
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        iMediaCallback.onCompletion(this);
    }

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        isPrepar = false;
        iMediaCallback.onError(this, what, extra);
        return true;
    }

    @Override
    public boolean onInfo(IMediaPlayer mp, int what, int extra) {
        iMediaCallback.onInfo(this, what, extra);
        return true;
    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen) {
        iMediaCallback.onVideoSizeChanged(this, width, height);
    }

    /** Keeps the first host and wsSecret opened, the first address, and then the first other one. */
    @Override
    public boolean onNativeInvoke(int what, Bundle args) {
        String url = args.getString("url");
        if (TextUtils.isEmpty(host) && !TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            host = uri.getHost();
            streamingId = uri.getQueryParameter("wsSecret");
        }
        String ip = args.getString("ip");
        if (TextUtils.isEmpty(wsip) && !TextUtils.isEmpty(ip)) {
            wsip = ip;
        } else if (TextUtils.isEmpty(rip) && !TextUtils.isEmpty(ip) && !TextUtils.equals(wsip, ip)) {
            rip = ip;
        }
        return false;
    }
}
