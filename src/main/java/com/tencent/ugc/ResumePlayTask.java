/*
 * Wraps a resume-playback request; running it calls TXVideoEditer._lambda$resumePlay$46 with the
 * editor captured at creation.
 */
package com.tencent.ugc;

final class ResumePlayTask implements Runnable {
    private final TXVideoEditer editer;

    private ResumePlayTask(TXVideoEditer editer) {
        this.editer = editer;
    }

    public static Runnable create(TXVideoEditer editer) {
        return new ResumePlayTask(editer);
    }

    @Override
    public final void run() {
        TXVideoEditer._lambda$resumePlay$46(editer);
    }
}
