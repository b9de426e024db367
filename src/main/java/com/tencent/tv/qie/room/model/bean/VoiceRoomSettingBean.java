/*
 * Holds four voice-room settings, is_apply, seats_num, is_fans and is_noble, as strings behind
 * plain getters and setters. It is Serializable, so the whole object can be passed as a serialized
 * value.
 */
package com.tencent.tv.qie.room.model.bean;

import java.io.Serializable;

public class VoiceRoomSettingBean implements Serializable{

    /**
     * Each value is kept as a String, even where it reads as a flag or a count, so callers parse
     * it themselves.
     */
    private String is_apply;
    private String seats_num;

    private String is_fans;
    private String is_noble;

    public String getIs_apply() {
        return is_apply;
    }

    public String getIs_fans() {
        return is_fans;
    }

    public String getIs_noble() {
        return is_noble;
    }

    public String getSeats_num() {
        return seats_num;
    }

    public void setIs_apply(String is_apply) {
        this.is_apply = is_apply;
    }

    public void setIs_fans(String is_fans) {
        this.is_fans = is_fans;
    }

    public void setIs_noble(String is_noble) {
        this.is_noble = is_noble;
    }

    public void setSeats_num(String seats_num) {
        this.seats_num = seats_num;
    }







}
