/*
 * Defers TXVideoEditer$4.handleTimestamp, passing the editor and a timestamp that is fixed when
 * the task is created.
 */
package com.tencent.ugc;

final class EditorTimestampTask implements Runnable {
    private final TXVideoEditer$4 editor;
    /**
     * A primitive copied at creation, so later changes to the caller's variable do not affect what
     * run passes on.
     */
    private final long timestamp;

    private EditorTimestampTask(TXVideoEditer$4 editor, long timestamp) {
        this.editor = editor;
        this.timestamp = timestamp;
    }

    public static Runnable create(TXVideoEditer$4 editor, long timestamp) {
        return new EditorTimestampTask(editor, timestamp);
    }

    @Override
    public final void run() {
        TXVideoEditer$4.handleTimestamp(this.editor, this.timestamp);
    }
}
