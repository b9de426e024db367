/*
 * Java side of a native subtitle loader. initSubtitle gives subtitleCreate a weak reference to
 * this object plus the URL, and stores the returned id in mSubtitleId. The private static
 * onSuccLoaded and onFailedLoaded receive that weak reference, resolve it and forward the URL and
 * stored id to the callback. Seek and text calls pass straight through, mapping exceptions to
 * EV_OTHER_ERROR. unInitSubtitle deletes the native side and clears the callback, so later load
 * events are dropped.
 */
package com.tencent.qqlive.multimedia.tvkplayer.player.self.tvsubtitlenative;

import com.tencent.qqlive.multimedia.tvkcommon.utils.Logger2;

import java.lang.ref.WeakReference;

/**
 * 字幕native层接口
 */
public class TVKSubtitleNative {

    public static final int EV_INVAILD_ARG = -1;

    public static final int ERROR_END_OF_FILE = -102;

    public static final int EV_FALSE = -101;

    public static final int EV_PENDING = -100;

    /**
     * Returned by subtitleSeekTo and subtitleText when the native call throws an Exception.
     */
    public static final int EV_OTHER_ERROR = -199;

    private static final String TAG = "MediaPlayerMgr[TVKSubTitleNative.java]";

    /**
     * -1 means no subtitle created. It is reset before every create attempt and stays -1 if
     * creation throws.
     */
    private long mSubtitleId = -1L;

    // 这俩ID只供jni层使用
    private long mNativeContext = 0;

    private long mNativeListenerContext = 0;

    private ITVKSubtitleNativeCallBack mCallback = null;

    public TVKSubtitleNative(final ITVKSubtitleNativeCallBack callback) {
        mCallback = callback;
    }

    /**
     * subObj must be the WeakReference passed to subtitleCreate, or the cast throws. It returns
     * quietly if the object was collected or unInitSubtitle cleared the callback.
     */
    private static void onFailedLoaded(Object subObj, String url) {
        TVKSubtitleNative subtitle = (TVKSubtitleNative) ((WeakReference) subObj).get();
        if (null == subtitle) {
            Logger2.e(TAG, "onFailedLoaded, subtitle is null ");
            return;
        }

        if (null == subtitle.mCallback) {
            Logger2.e(TAG, "onFailedLoaded, cb is null ");
            return;
        }

        Logger2.c(TAG, "onFailedLoaded, subtitle url:" + url);
        subtitle.mCallback.onFailedLoaded(subtitle.mSubtitleId, url);

    }

    /**
     * Uses the same guard chain as onFailedLoaded, but reports success to the callback.
     */
    private static void onSuccLoaded(Object subObj, String url) {

        TVKSubtitleNative subtitle = (TVKSubtitleNative) ((WeakReference) subObj).get();
        if (null == subtitle) {
            Logger2.e(TAG, "onSuccLoaded, subtitle is null ");
            return;
        }

        if (null == subtitle.mCallback) {
            Logger2.e(TAG, "onSuccLoaded, cb is null ");
            return;
        }

        Logger2.c(TAG, "onSuccLoaded, subtitle url:" + url);
        subtitle.mCallback.onSuccessLoaded(subtitle.mSubtitleId, url);
    }

    public native int subtitleCreate(Object obj, String url);

    public native void subtitleDelete();

    public native int subSeekTo(long subId, int ms);

    public native int getSubText(long subId, int type, byte[] text);

    /**
     * A null url returns -1 without touching mSubtitleId. On an Exception, the id stays -1, so -1
     * is returned too.
     */
    public long initSubtitle(String url) {
        if (null == url) {
            return -1;
        }
        mSubtitleId = -1;
        try {
            // Because the reference is weak, this object can still be collected. The static
            // callbacks then find null and skip the event.
            mSubtitleId = subtitleCreate(new WeakReference<TVKSubtitleNative>(this), url);
            if (-1 == mSubtitleId) {
                return -1;
            }

        } catch (Exception e) {
            Logger2.a(TAG, e);
        }

        return mSubtitleId;
    }

    /**
     * Catches only Exception, so an Error such as UnsatisfiedLinkError still propagates.
     */
    public int subtitleSeekTo(long subId, int ms) {
        try {
            return subSeekTo(subId, ms);
        } catch (Exception e) {
            Logger2.a(TAG, e);
        }

        return EV_OTHER_ERROR;

    }

    /**
     * The native call fills the caller-supplied text buffer. Any Exception returns EV_OTHER_ERROR.
     */
    public int subtitleText(long subId, int ms, byte[] text) {
        try {
            return getSubText(subId, ms, text);
        } catch (Exception e) {
            Logger2.a(TAG, e);
        }

        return EV_OTHER_ERROR;

    }

    public void unInitSubtitle() {

        try {
            subtitleDelete();
        } catch (Exception e) {
            Logger2.a(TAG, e);
        }
        // Cleared even when subtitleDelete throws, so any later native load callback stops at the
        // null-callback check.
        mCallback = null;
    }
}
