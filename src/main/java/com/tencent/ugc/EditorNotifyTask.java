/*
 * Defers TXVideoEditer$2.runNotifyCallback for the captured editor until the Runnable is executed.
 */
package com.tencent.ugc;

final class EditorNotifyTask implements Runnable {
    private final TXVideoEditer$2 editor;

    private EditorNotifyTask(TXVideoEditer$2 editor) {
        this.editor = editor;
    }

    public static Runnable create(TXVideoEditer$2 editor) {
        return new EditorNotifyTask(editor);
    }

    @Override
    public final void run() {
        TXVideoEditer$2.runNotifyCallback(this.editor);
    }
}
