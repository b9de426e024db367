/*
 * Serializable holder for the user status response: an int count of times, a note, and an isEGan
 * flag that the view model sets after a successful fetch.
 */
package com.torvevia.magicbox.bean;

import java.io.Serializable;

public class MagicBoxTimesBean implements Serializable {

    private Boolean isEGan;
    private int times;
    private String note;

    public Boolean getEGan() {
        return isEGan;
    }

    public String getNote() {
        return note;
    }

    public int getTimes() {
        return times;
    }

    public void setEGan(Boolean eGan) {
        isEGan = eGan;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setTimes(int times) {
        this.times = times;
    }
}
