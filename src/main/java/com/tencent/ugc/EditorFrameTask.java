/*
 * Queues one EncodedVideoFrame for TXVideoEditer$2.handleEncodedFrame, pairing it with the editor
 * that receives it when the task runs.
 */
package com.tencent.ugc;

import com.tencent.ugc.videobase.common.EncodedVideoFrame;

final class EditorFrameTask implements Runnable {
    private final TXVideoEditer$2 editor;
    /**
     * Stored by reference, so the handler gets the frame object in whatever state it has when run
     * executes.
     */
    private final EncodedVideoFrame frame;

    private EditorFrameTask(TXVideoEditer$2 editor, EncodedVideoFrame frame) {
        this.editor = editor;
        this.frame = frame;
    }

    public static Runnable create(TXVideoEditer$2 editor, EncodedVideoFrame frame) {
        return new EditorFrameTask(editor, frame);
    }

    @Override
    public final void run() {
        TXVideoEditer$2.handleEncodedFrame(this.editor, this.frame);
    }
}
