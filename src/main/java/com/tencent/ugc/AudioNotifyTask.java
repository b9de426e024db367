/*
 * Defers TXVideoEditer$3.runAudioNotify for the captured editor, so the call happens on whatever
 * thread later runs this task.
 */
package com.tencent.ugc;

final class AudioNotifyTask implements Runnable {
    private final TXVideoEditer$3 editor;

    private AudioNotifyTask(TXVideoEditer$3 editor) {
        this.editor = editor;
    }

    public static Runnable create(TXVideoEditer$3 editor) {
        return new AudioNotifyTask(editor);
    }

    @Override
    public final void run() {
        TXVideoEditer$3.runAudioNotify(this.editor);
    }
}
