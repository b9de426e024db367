/*
 * Defers TXVideoEditer$2.runOwnerCallback for the captured editor until the Runnable is executed.
 */
package com.tencent.ugc;

final class EditorOwnerTask implements Runnable {
    private final TXVideoEditer$2 editor;

    private EditorOwnerTask(TXVideoEditer$2 editor) {
        this.editor = editor;
    }

    public static Runnable create(TXVideoEditer$2 editor) {
        return new EditorOwnerTask(editor);
    }

    @Override
    public final void run() {
        TXVideoEditer$2.runOwnerCallback(this.editor);
    }
}
