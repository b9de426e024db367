package com.tencent.tv.qie.live.recorder.guess;

/**
 * Tells the anchor's guess panels what changed: code 1 when a new guess was created, code 2 when
 * a guess was settled or voided and the lists must reload.
 */
public class RecordGuessEvent {
    public final int code;

    public RecordGuessEvent(int code) {
        this.code = code;
    }
}
