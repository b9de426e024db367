// Stand-in for the LiteAV UGC video editor (com.tencent.ugc.TXVideoEditer): decoding, effects,
// preview and encoding are a host that can't run here. It keeps the listeners it is given and
// reports through them: preview and processing end at once, generation and processing fail with
// RESULT_UNAVAILABLE, no thumbnail is made; settings are accepted and dropped.
package com.tencent.ugc;

import android.graphics.Bitmap;

import com.tencent.liteav.videobase.videobase.DisplayTarget;

import java.util.List;

public class TXVideoEditer {
    /** Result reported for any generation or processing: there is no engine. */
    static final int RESULT_UNAVAILABLE = -1;

    public interface TXThumbnailListener {
        void onThumbnail(int index, long timeMs, Bitmap bitmap);
    }

    public interface TXVideoCustomProcessListener {}

    public interface TXVideoGenerateListener {
        void onGenerateProgress(float progress);

        void onGenerateComplete(int result);
    }

    public interface TXVideoPreviewListener {
        void onPreviewProgress(int timeMs);

        void onPreviewFinished();
    }

    public interface TXVideoProcessListener {
        void onProcessProgress(float progress);

        void onProcessComplete(int result);
    }

    boolean mIsDecodeError;
    private TXVideoGenerateListener mGenerateListener;
    private TXVideoPreviewListener mPreviewListener;
    private TXVideoProcessListener mProcessListener;
    private TXThumbnailListener mThumbnailListener;
    private TXVideoCustomProcessListener mCustomProcessListener;

    /**
     * In this stub processing fails at once with RESULT_UNAVAILABLE and no progress report,
     * whereas the SDK's editor decodes the video and reports progress before it completes.
     */
    void processVideoInternal() {
        _lambda$notifyProcessComplete$68(this, RESULT_UNAVAILABLE);
    }

    void onPlayComplete() {
        _lambda$notifyPreviewFinished$67(this, mPreviewListener);
    }

    static void _lambda$setVideoGenerateListener$49(TXVideoEditer e, TXVideoGenerateListener l) {
        e.mGenerateListener = l;
    }

    static void _lambda$setTXVideoPreviewListener$41(TXVideoEditer e, TXVideoPreviewListener l) {
        e.mPreviewListener = l;
    }

    static void _lambda$setVideoProcessListener$31(TXVideoEditer e, TXVideoProcessListener l) {
        e.mProcessListener = l;
    }

    static void _lambda$setThumbnailListener$35(TXVideoEditer e, TXThumbnailListener l) {
        e.mThumbnailListener = l;
    }

    static void _lambda$setCustomVideoProcessListener$2(TXVideoEditer e, TXVideoCustomProcessListener l) {
        e.mCustomProcessListener = l;
    }

    static void _lambda$notifyGenerateComplete$72(int result, TXVideoGenerateListener l) {
        if (l != null) l.onGenerateComplete(result);
    }

    static void _lambda$notifyGenerateProgress$71(TXVideoGenerateListener l, float progress) {
        if (l != null) l.onGenerateProgress(progress);
    }

    static void _lambda$notifyPreviewFinished$67(TXVideoEditer e, TXVideoPreviewListener l) {
        if (l != null) l.onPreviewFinished();
    }

    static void _lambda$notifyPreviewProgress$66(TXVideoEditer e, int timeMs, TXVideoPreviewListener l) {
        if (l != null) l.onPreviewProgress(timeMs);
    }

    static void _lambda$notifyProcessComplete$68(TXVideoEditer e, int result) {
        if (e.mProcessListener != null) e.mProcessListener.onProcessComplete(result);
    }

    static void _lambda$notifyProcessComplete$69(TXVideoEditer e, int index) {
        _lambda$notifyProcessComplete$68(e, RESULT_UNAVAILABLE);
    }

    static void _lambda$notifyProcessProgress$70(TXVideoProcessListener l, float progress) {
        if (l != null) l.onProcessProgress(progress);
    }

    static void _lambda$processVideoInternal$36(TXVideoProcessListener l) {
        if (l != null) l.onProcessComplete(RESULT_UNAVAILABLE);
    }

    static void _lambda$generateVideo$54(TXVideoEditer e, int result, String videoPath) {
        // The given result and videoPath are ignored here: the generate listener always gets
        // RESULT_UNAVAILABLE, while the SDK's editor writes the video to that path and reports how
        // the generation went.
        _lambda$notifyGenerateComplete$72(RESULT_UNAVAILABLE, e.mGenerateListener);
    }

    static void _lambda$handleWriteMP4Completed$65(TXVideoEditer e, int result, long nanoTime) {
        _lambda$notifyGenerateComplete$72(result, e.mGenerateListener);
    }

    static void _lambda$handleThumbnailGeneratedDuringProcessing$39(TXVideoEditer e, int result, long position, int width, TXVideoProcessListener l) {}

    /**
     * fromTime and toTime are ignored in this stub: the preview listener gets onPreviewFinished at
     * once, with no onPreviewProgress, whereas the SDK plays that range first.
     */
    static void _lambda$startPlayFromTime$44(TXVideoEditer e, long fromTime, long toTime) {
        e.onPlayComplete();
    }

    // Nothing is decoded, so no thumbnail reaches the listeners.
    static void _lambda$getThumbnail$32(TXVideoEditer e, List paths, int count, int width, boolean keepRatio, TXThumbnailListener l) {}

    static void _lambda$getThumbnail$33(TXVideoEditer e, int count, int width, boolean keepRatio, int step, TXThumbnailListener l) {}

    static void _lambda$doGetThumbnail$64(TXVideoEditer e, TXThumbnailListener l, List finalPaths, UGCThumbnailGenerator g, int index, long timeMs, Bitmap bitmap) {}

    static void _lambda$null$63(TXVideoEditer e, TXThumbnailListener l, int index, long timeMs, Bitmap bitmap, List frames, UGCThumbnailGenerator g) {}

    static void _lambda$null$37(TXVideoEditer e, UGCThumbnailGenerator g, boolean flag, int index, long timeMs, Bitmap bitmap) {}

    static void _lambda$startThumbnailGeneratorByProcess$38(TXVideoEditer e, UGCThumbnailGenerator g, boolean keepRatio, int index, long timeMs, Bitmap bitmap) {}

    // Settings and controls are accepted and dropped: there is nothing to apply them to.
    static void _lambda$initWithPreview$43(TXVideoEditer e, TXVideoEditConstants.TXPreviewParam param) {}

    static void _lambda$null$42(TXVideoEditer e, TXVideoEditConstants.TXPreviewParam param, DisplayTarget target) {}

    static void _lambda$cancel$55(TXVideoEditer e) {}

    static void _lambda$deleteAllEffect$30(TXVideoEditer e) {}

    static void _lambda$deleteLastEffect$29(TXVideoEditer e) {}

    static void _lambda$pausePlay$45(TXVideoEditer e) {}

    static void _lambda$resumePlay$46(TXVideoEditer e) {}

    static void _lambda$stopPlay$47(TXVideoEditer e) {}

    static void _lambda$previewAtTime$48(TXVideoEditer e) {}

    static void _lambda$release$40(TXVideoEditer e) {}

    static void _lambda$setAudioBitrate$53(TXVideoEditer e, int bitrate) {}

    static void _lambda$setVideoBitrate$51(TXVideoEditer e, int bitrate) {}

    static void _lambda$setVideoFrameRate$52(TXVideoEditer e, TXVideoEditConstants.VideoFrameRateLevel level) {}

    static void _lambda$setBeautyFilter$7(TXVideoEditer e, int style, int level) {}

    static void _lambda$setCutFromTime$50(TXVideoEditer e, long startTime, long endTime) {}

    static void _lambda$setDurationControlMode$57(TXVideoEditer e, TXVideoJoiner.DurationControlMode mode) {}

    static void _lambda$setFilter$5(TXVideoEditer e, Bitmap image) {}

    static void _lambda$setFilter$6(TXVideoEditer e, float v1, float v2, float v3, Bitmap left, Bitmap right) {}

    static void _lambda$setIsFullIFrame$60(TXVideoEditer e, boolean set) {}

    static void _lambda$setIsSplitScreen$56(TXVideoEditer e, boolean isSplitScreen) {}

    static void _lambda$setMediaSourcePaths$61(TXVideoEditer e, List videoPaths) {}

    static void _lambda$setProfile$3(TXVideoEditer e, int profile) {}

    static void _lambda$setSpecialRatio$4(TXVideoEditer e, float ratio) {}

    static void _lambda$setSplitScreenList$58(TXVideoEditer e, List paths, int width, int height) {}

    static void _lambda$setThumbnail$34(TXVideoEditer e, TXVideoEditConstants.TXThumbnail thumbnail) {}

    static void _lambda$setVideoVolume$62(TXVideoEditer e, float gain) {}

    static void _lambda$setVideoVolumes$59(TXVideoEditer e, float[] volumes) {}
}
