// Stand-in for the UGC SDK's video joiner (com.tencent.ugc.TXVideoJoiner): no video is decoded or
// joined here. It keeps the listeners it is given; a join ends at once as failed, preview ends at
// once, settings are accepted and dropped.
package com.tencent.ugc;

import java.util.List;

public class TXVideoJoiner {
    /** Result reported for any join: there is no engine. */
    static final int RESULT_UNAVAILABLE = -1;

    public static class DurationControlMode {
    }

    public static class SplitScreenParam {
    }

    public interface TXVideoJoinerListener {
        void onJoinComplete(int result);
    }

    public interface TXVideoPreviewListener {
        void onPreviewFinished();
    }

    private TXVideoJoinerListener mJoinerListener;
    private TXVideoPreviewListener mPreviewListener;

    void stopPlayInternal() {}

    static void _lambda$setVideoJoinerListener$6(TXVideoJoiner j, TXVideoJoinerListener l) {
        j.mJoinerListener = l;
    }

    static void _lambda$setTXVideoPreviewListener$2(TXVideoJoiner j, TXVideoPreviewListener l) {
        j.mPreviewListener = l;
    }

    static void _lambda$notifyJoinComplete$15(TXVideoJoiner j) {
        if (j.mJoinerListener != null) j.mJoinerListener.onJoinComplete(RESULT_UNAVAILABLE);
    }

    static void _lambda$joinVideo$9(TXVideoJoiner j, String path, int index) {
        _lambda$notifyJoinComplete$15(j);
    }

    static void _lambda$splitJoinVideo$13(TXVideoJoiner j, int index, String path) {
        _lambda$notifyJoinComplete$15(j);
    }

    static void _lambda$startPlay$3(TXVideoJoiner j) {
        if (j.mPreviewListener != null) j.mPreviewListener.onPreviewFinished();
    }

    static void _lambda$cancel$10(TXVideoJoiner j) {}

    static void _lambda$initWithPreview$1(TXVideoJoiner j, TXVideoEditConstants.TXPreviewParam param) {}

    static void _lambda$pausePlay$4(TXVideoJoiner j) {}

    static void _lambda$resumePlay$5(TXVideoJoiner j) {}

    static void _lambda$setNeedEdit$14(TXVideoJoiner j, boolean flag) {}

    static void _lambda$setProfile$7(TXVideoJoiner j, int profile) {}

    static void _lambda$setSplitScreenList$11(TXVideoJoiner j, SplitScreenParam param) {}

    static void _lambda$setVideoPathList$0(TXVideoJoiner j, List paths) {}

    static void _lambda$setVideoVolumes$12(TXVideoJoiner j, List volumes) {}
}
