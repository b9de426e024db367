/*
 * Pairs an editor with one AudioFrame so that TXVideoEditer$3.handleAudioFrame can run later on
 * the thread that executes this Runnable.
 */
package com.tencent.ugc;

final class AudioFrameTask implements Runnable {
    private final TXVideoEditer$3 editor;
    /**
     * Kept by reference, so the handler sees the frame as it is when run executes, not as it was
     * at creation.
     */
    private final AudioFrame frame;

    private AudioFrameTask(TXVideoEditer$3 editor, AudioFrame frame) {
        this.editor = editor;
        this.frame = frame;
    }

    public static Runnable create(TXVideoEditer$3 editor, AudioFrame frame) {
        return new AudioFrameTask(editor, frame);
    }

    @Override
    public final void run() {
        TXVideoEditer$3.handleAudioFrame(this.editor, this.frame);
    }
}
