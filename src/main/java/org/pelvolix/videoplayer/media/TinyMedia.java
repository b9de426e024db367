/*
 * Adapts the TVK SDK player to the BaseMedia interface so a QSVideoView can drive it like any
 * other backend. doPrepar creates or reuses a TVKPlayerVideoView and ITVKMediaPlayer through the
 * SDK proxy factory, then opens either a URL or an online video id. The SDK's prepared, size,
 * completion, error and info callbacks are re-posted to the UI thread through the callback view.
 * Playback queries and controls are gated on the inherited isPrepar flag, which onVideoPrepared
 * sets and onError and release clear. Positions reach callers in seconds and are multiplied by
 * 1000 when passed to the SDK.
 */
package org.pelvolix.videoplayer.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.TextureView;
import android.view.View;

import com.tencent.qqlive.multimedia.TVKSDKMgr;
import com.tencent.qqlive.multimedia.tvkcommon.api.ITVKProxyFactory;
import com.tencent.qqlive.multimedia.tvkplayer.api.ITVKMediaPlayer;
import com.tencent.qqlive.multimedia.tvkplayer.api.ITVKVideoViewBase;
import com.tencent.qqlive.multimedia.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.multimedia.tvkplayer.api.TVKUserInfo;
import com.tencent.qqlive.multimedia.tvkplayer.logic.h_2;
import com.tencent.qqlive.multimedia.tvkplayer.renderview.TVKPlayerVideoView;

import java.lang.reflect.Field;
import java.util.Map;

import org.pelvolix.videoplayer.QSVideoView;

/**
 * 腾讯视频播放器
 */
public class TinyMedia extends BaseMedia implements ITVKVideoViewBase.IVideoViewCallBack, ITVKMediaPlayer.OnInfoListener, ITVKMediaPlayer.OnErrorListener, ITVKMediaPlayer.OnCompletionListener, ITVKMediaPlayer.OnVideoSizeChangedListener, ITVKMediaPlayer.OnVideoPreparedListener {
    private Context mContext;
    public ITVKMediaPlayer mediaPlayer;
    public TVKPlayerVideoView mVideoView;
    /**
     * First SurfaceTexture handed to onSurfaceCreated after the last release; later, different
     * textures are swapped back to this one.
     */
    SurfaceTexture surfaceTexture;

    public TinyMedia(IMediaCallback iMediaCallback) {
        super(iMediaCallback);
    }

    /**
     * Reuses an existing view and player. Listeners are registered only when the player is first
     * built, so a reused player keeps the ones it already has and is only stopped.
     */
    private void creatPlayer(Context context) {
        ITVKProxyFactory proxyFactory = TVKSDKMgr.getProxyFactory();
        if (mVideoView == null) {
            mVideoView = (TVKPlayerVideoView) proxyFactory.createVideoView_Scroll(context);
            // The view is added to the container only when it is first created and the callback is
            // a QSVideoView; otherwise nothing attaches it to the layout here.
            if (iMediaCallback instanceof QSVideoView) {
                ((QSVideoView) iMediaCallback).renderViewContainer.addView(mVideoView);
            }
        }
        mVideoView.addViewCallBack(this);

        if (mediaPlayer == null) {
            mVideoView.resetView(true);
            mediaPlayer = proxyFactory.createMediaPlayer(context, mVideoView);
            mediaPlayer.setLoopback(false);
            mediaPlayer.setOnVideoPreparedListener(this);
            mediaPlayer.setOnVideoSizeChangedListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setOnInfoListener(this);
        } else {
            mediaPlayer.stop();
        }

    }

    /**
     * Precondition: iMediaCallback must be a View, or the cast throws ClassCastException. With a
     * null callback the runnable is silently dropped.
     */
    private void runOnUIThread(Runnable runnable) {
        if (iMediaCallback != null) {
            View view = (View) iMediaCallback;
            view.post(runnable);
        }
    }

    public void capture(final QSVideoView.CaptureListener listener) {
        if (mediaPlayer != null) {
            // Each call replaces the previous capture listener, so only the most recent caller
            // receives a result.
            mediaPlayer.setOnCaptureImageListener(new ITVKMediaPlayer.OnCaptureImageListener() {
                @Override
                public void onCaptureImageFailed(ITVKMediaPlayer tvkMediaPlayer, int i, int i1) {
                    listener.onResult(null, null);
                }

                @Override
                public void onCaptureImageSucceed(ITVKMediaPlayer tvkMediaPlayer, int i, int i1, int i2, Bitmap bitmap) {
                    listener.onResult(bitmap, null);
                }
            });
            try {
                // The capture is requested at the video's own size. A synchronous exception
                // reports failure the same way as the failure callback: a null bitmap.
                mediaPlayer.captureImageInTime(mediaPlayer.getVideoWidth(), mediaPlayer.getVideoHeight());
            } catch (Exception e) {
                e.printStackTrace();
                listener.onResult(null, null);
            }
        }
    }

    @Override
    public void doPause() {
        if (isPrepar && mediaPlayer != null) mediaPlayer.pause();
    }

    @Override
    public void doPlay() {
        if (isPrepar && mediaPlayer != null) mediaPlayer.start();
    }

    @Override
    public void doPrepar(Context context, String url, Map<String, String> headers) {
        // The application context is kept so the player does not hold on to an Activity.
        mContext = context.getApplicationContext();
        creatPlayer(mContext);
        // A saved resume point in seconds is used once and then removed. For example, a stored 42
        // becomes startPosition 42000, and a later prepare of the same url starts from 0.
        Integer position = QSVideoView.playPosition.get(url);
        long startPosition = 0;
        if (position != null) {
            startPosition = (position) * 1000;
            QSVideoView.playPosition.remove(url);

        }
        if (url.contains("/")) {//按地址播放
            mediaPlayer.openMediaPlayerByUrl(mContext, url, startPosition, 0);
        } else {//填入在线视频id
            TVKUserInfo userInfo = new TVKUserInfo("", "");
            TVKPlayerVideoInfo playerVideoInfo = new TVKPlayerVideoInfo(2, url, "");
            String defn = "hd";//清晰度
            mediaPlayer.openMediaPlayer(mContext, userInfo, playerVideoInfo, defn, startPosition, 0);
        }
    }

    @Override
    public void setDisplay(SurfaceHolder surfaceHolder) {

    }

    @Override
    public void setSurface(Surface surface) {
    }

    @Override
    public int getCurrentPosition() {
        // The SDK value is divided by 1000 to give whole seconds; any SDK exception yields 0, the
        // same as the unprepared case.
        if (isPrepar && mediaPlayer != null) try {
            return (int) mediaPlayer.getCurrentPosition() / 1000;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public int getDuration() {
        if (isPrepar && mediaPlayer != null) try {
            return (int) mediaPlayer.getDuration() / 1000;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public long getSpeed() {//获取下载速度
        // Unlike the other getters, this does not require isPrepar, only an existing player.
        return mediaPlayer != null ? mediaPlayer.getDownloadSpeed(1) : 0;
    }

    @Override
    public int getVideoHeight() {
        if (isPrepar && mediaPlayer != null) return mediaPlayer.getVideoHeight();
        return 0;
    }

    @Override
    public int getVideowidth() {
        if (isPrepar && mediaPlayer != null) return mediaPlayer.getVideoWidth();
        return 0;
    }

    @Override
    public boolean isPlaying() {
        if (isPrepar && mediaPlayer != null) return mediaPlayer.isPlaying();
        return false;
    }

    @Override
    public void onCompletion(ITVKMediaPlayer tvkMediaPlayer) {
        runOnUIThread(new Runnable() {
            @Override
            public void run() {
                iMediaCallback.onCompletion(TinyMedia.this);
            }
        });
    }

    @Override
    public void onSurfaceCreated(Object o) {
        // When a texture is already held and a different one arrives, the held texture is put back
        // on the TextureView and written into the view's mSurfaceOrHolder field. The method then
        // returns without updating surfaceTexture, so rendering stays on the original texture. In
        // every other case, including a null mVideoView, the new object is stored; it must be a
        // SurfaceTexture or the cast throws.
        if (this.surfaceTexture != null) {
            if (this.surfaceTexture != o && mVideoView != null) {
                View view = mVideoView.getCurrentDisplayView();
                if (view != null && view instanceof TextureView) {
                    //已有旧的SurfaceTexture且与当前不同时，重新设置旧的SurfaceTexture
                    ((TextureView) view).setSurfaceTexture(surfaceTexture);
                    try {
                        Field field = TVKPlayerVideoView.class.getDeclaredField("mSurfaceOrHolder");
                        field.setAccessible(true);
                        field.set(this.mVideoView, this.surfaceTexture);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
            }
        }
        this.surfaceTexture = (SurfaceTexture) o;
    }

    @Override
    public void onSurfaceChanged(Object o) {

    }

    @Override
    public void onSurfaceDestroy(Object o) {
        // Reads field w declared on h_2 from mediaPlayer, sets it to 100001, and restores the
        // saved value 5 ms later on the view's handler. Reflection failures are only printed.
        if (this.surfaceTexture != null && mVideoView != null) {
            // 临时修改播放器内部字段w为100001，5毫秒后恢复原值
            try {
                final Field field = h_2.class.getDeclaredField("w");
                field.setAccessible(true);//跳过java安全性检查
                final Object o1 = field.get(mediaPlayer);
                field.set(mediaPlayer, 100001);
                mVideoView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            field.set(mediaPlayer, o1);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 5);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onVideoPrepared(ITVKMediaPlayer tvkMediaPlayer) {
        // Set before the UI-thread post, so getters already report real values when onPrepared
        // runs.
        isPrepar = true;
        runOnUIThread(new Runnable() {
            @Override
            public void run() {
                iMediaCallback.onPrepared(TinyMedia.this);
            }
        });
    }

    @Override
    public void onVideoSizeChanged(ITVKMediaPlayer tvkMediaPlayer, final int i, final int i1) {
        runOnUIThread(new Runnable() {
            @Override
            public void run() {
                iMediaCallback.onVideoSizeChanged(TinyMedia.this, i, i1);
            }
        });
    }

    @Override
    public void release() {
        isPrepar = false;
        surfaceTexture = null;
        // mVideoView is cleared only together with the player, so the next doPrepar builds a fresh
        // view and attaches it again.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            mVideoView = null;
        }

    }

    @Override
    public void seekTo(int msec) {
        // The argument is multiplied by 1000, the inverse of getCurrentPosition and getDuration,
        // so callers pass seconds.
        if (isPrepar && mediaPlayer != null) mediaPlayer.seekTo(msec * 1000);
    }

    /**
     * Maps the player's aspect-ratio codes to setXYaxis values. Codes 2, 4 and 5 share one mode,
     * and any code outside 0–5 is ignored.
     */
    public void setAspectRatio(int aspectRatio) {
        if (mediaPlayer != null) {
            switch (aspectRatio) {
                case 1:
                    mediaPlayer.setXYaxis(2);
                    break;
                case 2:
                case 4:
                case 5:
                    mediaPlayer.setXYaxis(0);
                    break;
                case 3:
                    mediaPlayer.setXYaxis(1);
                    break;
                case 0:
                    mediaPlayer.setXYaxis(6);
                    break;

            }
        }
    }


    @Override
    public int getMediaType() {
        return 4;
    }

    @Override
    public boolean onError(final ITVKMediaPlayer tvkMediaPlayer, final int i, final int i1, final int i2, String s, Object o) {
        runOnUIThread(new Runnable() {
            @Override
            public void run() {
                // Only the first two error codes are forwarded; i2, the message and the extra
                // object are dropped. isPrepar is cleared only once this posted runnable runs.
                iMediaCallback.onError(TinyMedia.this, i, i1);
                isPrepar = false;
            }
        });
        return false;
    }

    @Override
    public boolean onInfo(ITVKMediaPlayer tvkMediaPlayer, int i, Object o) {
        // 将腾讯播放器的信息码转换为系统MediaPlayer的信息码
        switch (i) {
            // Codes 21, 22 and 23 become the MediaPlayer buffering-start, buffering-end and
            // rendering-start constants. Any other code is forwarded unchanged, and the extra is
            // always reported as 0.
            case 21:
                i = MediaPlayer.MEDIA_INFO_BUFFERING_START;
                break;
            case 22:
                i = MediaPlayer.MEDIA_INFO_BUFFERING_END;
                break;
            case 23:
                i = MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START;

                break;

        }
        final int finalI = i;
        runOnUIThread(new Runnable() {
            @Override
            public void run() {
                iMediaCallback.onInfo(TinyMedia.this, finalI, 0);

            }
        });


        return false;
    }


}
