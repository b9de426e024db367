/*
 * When run, sets mIsDecodeError to true on the editor reached through this$0; it only ever sets
 * true and never reads or clears the flag.
 */
package com.tencent.ugc;

final class MarkDecodeErrorTask implements Runnable {
    private final TXVideoEditer$5 editor;

    private MarkDecodeErrorTask(TXVideoEditer$5 editor) {
        this.editor = editor;
    }

    public static Runnable create(TXVideoEditer$5 editor) {
        return new MarkDecodeErrorTask(editor);
    }

    @Override
    public final void run() {
        this.editor.this$0.mIsDecodeError = true;
    }
}
