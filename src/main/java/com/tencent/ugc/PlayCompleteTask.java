/*
 * Calls onPlayComplete on the captured editor directly when run, rather than through a static
 * helper.
 */
package com.tencent.ugc;

final class PlayCompleteTask implements Runnable {
    private final TXVideoEditer editor;

    private PlayCompleteTask(TXVideoEditer editor) {
        this.editor = editor;
    }

    public static Runnable create(TXVideoEditer editor) {
        return new PlayCompleteTask(editor);
    }

    @Override
    public final void run() {
        this.editor.onPlayComplete();
    }
}
