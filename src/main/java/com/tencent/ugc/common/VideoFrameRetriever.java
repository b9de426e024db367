/*
 * Grabs still bitmaps from a video at a given time. It builds a MediaMetadataRetriever lazily on
 * the first frame request and reuses it until release. Content URIs are opened through the
 * application context; other paths are opened only when they count as local files. Otherwise no
 * retriever exists and frames come back null. Build and frame failures are logged rather than
 * thrown.
 */
package com.tencent.ugc.common;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import com.tencent.liteav.base.ContextUtils;
import com.tencent.liteav.base.util.AdItemInfo;
import com.tencent.liteav.base.util.LiteavLog;

/**
 * 视频帧抓取器，MediaMetadataRetriever 在使用时才创建
 */
public class VideoFrameRetriever {
    private static final String TAG = "VideoFrameRetriever";
    private final String mFilePath;
    /**
     * Stays null until a build succeeds and again after a successful release; while it is null,
     * getFrameAtTime returns null.
     */
    private MediaMetadataRetriever mMediaMetadataRetriever;

    public VideoFrameRetriever(String path) {
        mFilePath = path;
    }

    /**
     * Does nothing once a retriever exists, so a failed or skipped build is tried again on each
     * frame request.
     */
    private void createMediaMetadataRetrieverIfNeed() {
        if (mMediaMetadataRetriever == null) {
            try {
                if (MediaExtractorBuilder.isContentUri(mFilePath)) {
                    mMediaMetadataRetriever = new MediaMetadataRetriever();
                    mMediaMetadataRetriever.setDataSource(ContextUtils.getApplicationContext(), Uri.parse(mFilePath));
                } else {
                    if (AdItemInfo.isLocalFile(mFilePath)) {
                        mMediaMetadataRetriever = new MediaMetadataRetriever();
                        mMediaMetadataRetriever.setDataSource(mFilePath);
                    }
                }
            } catch (Throwable e) {
                LiteavLog.e(TAG, "MediaMetadataRetriever build fail." + e);
                // Clears a retriever whose data source failed to set, so a later call can rebuild
                // it.
                release();
            }
        }
    }

    public Bitmap getFrameAtTime(long timeUs) {
        createMediaMetadataRetrieverIfNeed();
        if (mMediaMetadataRetriever == null) {
            return null;
        }
        try {
            return mMediaMetadataRetriever.getFrameAtTime(timeUs);
        } catch (Throwable e) {
            LiteavLog.i(TAG, "get frame at time.", e);
            return null;
        }
    }

    public void release() {
        if (mMediaMetadataRetriever == null) {
            return;
        }
        try {
            mMediaMetadataRetriever.release();
            mMediaMetadataRetriever = null;
        } catch (Throwable e) {
            LiteavLog.e(TAG, "mediaMetadataRetriever release.", e);
        }
    }
}
