/*
 * Wraps a TXVideoEditer$3 so that TXVideoEditer$3.runAudioComplete can be queued as a Runnable and
 * run later on whichever thread executes it.
 */
package com.tencent.ugc;

final class AudioCompleteTask implements Runnable {
    private final TXVideoEditer$3 editor;

    private AudioCompleteTask(TXVideoEditer$3 editor) {
        this.editor = editor;
    }

    public static Runnable create(TXVideoEditer$3 editor) {
        return new AudioCompleteTask(editor);
    }

    @Override
    public final void run() {
        TXVideoEditer$3.runAudioComplete(this.editor);
    }
}
