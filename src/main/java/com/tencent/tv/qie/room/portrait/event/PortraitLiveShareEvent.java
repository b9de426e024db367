package com.tencent.tv.qie.room.portrait.event;

import android.content.Intent;

/**
 * An activity result of the portrait room, handed on to its share panel (share SDK callbacks).
 */
public class PortraitLiveShareEvent {
    public final int requestCode;
    public final int resultCode;
    public final Intent data;

    public PortraitLiveShareEvent(int requestCode, int resultCode, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }
}
