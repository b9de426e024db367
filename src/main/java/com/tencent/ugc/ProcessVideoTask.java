/*
 * Starts video processing when run by calling processVideoInternal on the captured editor.
 */
package com.tencent.ugc;

final class ProcessVideoTask implements Runnable {
    private final TXVideoEditer editer;

    private ProcessVideoTask(TXVideoEditer editer) {
        this.editer = editer;
    }

    public static Runnable create(TXVideoEditer editer) {
        return new ProcessVideoTask(editer);
    }

    @Override
    public final void run() {
        // An instance call, so a null editor throws NullPointerException here.
        editer.processVideoInternal();
    }
}
