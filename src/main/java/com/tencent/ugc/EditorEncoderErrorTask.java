/*
 * Carries an encoder type and an encoder error from UGCVideoEncoderJNI together with a
 * TXVideoEditer$2, and when run hands all three to TXVideoEditer$2.handleEncoderError on the
 * executing thread.
 */
package com.tencent.ugc;

import com.tencent.ugc.encoder.UGCVideoEncoderJNI;

final class EditorEncoderErrorTask implements Runnable {
    private final TXVideoEditer$2 editor;
    private final UGCVideoEncoderJNI.EncoderType type;
    private final UGCVideoEncoderJNI.VideoEncoderError error;

    private EditorEncoderErrorTask(TXVideoEditer$2 editor, UGCVideoEncoderJNI.EncoderType type, UGCVideoEncoderJNI.VideoEncoderError error) {
        this.editor = editor;
        this.type = type;
        this.error = error;
    }

    /**
     * The constructor is private, so this is the only way to build one; the editor, type and error
     * are fixed here and never change afterwards.
     */
    public static Runnable create(TXVideoEditer$2 editor, UGCVideoEncoderJNI.EncoderType type, UGCVideoEncoderJNI.VideoEncoderError error) {
        return new EditorEncoderErrorTask(editor, type, error);
    }

    @Override
    public final void run() {
        TXVideoEditer$2.handleEncoderError(this.editor, this.type, this.error);
    }
}
