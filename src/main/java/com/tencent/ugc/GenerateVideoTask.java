/*
 * Delivers a result code and a video path to TXVideoEditer._lambda$generateVideo$54 when run.
 */
package com.tencent.ugc;

final class GenerateVideoTask implements Runnable {
    private final TXVideoEditer editer;
    private final int result;
    private final String videoPath;

    private GenerateVideoTask(TXVideoEditer editer, int result, String videoPath) {
        this.editer = editer;
        this.result = result;
        this.videoPath = videoPath;
    }

    /**
     * Both values are fixed here, so the run sees what was passed to create, not any later state.
     */
    public static Runnable create(TXVideoEditer editer, int result, String videoPath) {
        return new GenerateVideoTask(editer, result, videoPath);
    }

    @Override
    public final void run() {
        TXVideoEditer._lambda$generateVideo$54(editer, result, videoPath);
    }
}
