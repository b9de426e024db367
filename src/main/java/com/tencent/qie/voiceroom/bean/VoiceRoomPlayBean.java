/*
 * Serializable entry of an id, a display name and a drawable resource id, all set by the
 * constructor. @DrawableRes lets lint check the icon argument.
 */
package com.tencent.qie.voiceroom.bean;

import androidx.annotation.DrawableRes;

import java.io.Serializable;

public class VoiceRoomPlayBean implements Serializable {

    public int playId;
    public String playName;
    @DrawableRes
    public int iconResId;

    public VoiceRoomPlayBean(int playId, String playName, @DrawableRes int iconResId) {
        this.playId = playId;
        this.playName = playName;
        this.iconResId = iconResId;
    }
}
