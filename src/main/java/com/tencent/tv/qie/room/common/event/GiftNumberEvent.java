package com.tencent.tv.qie.room.common.event;

/**
 * The gift count typed on the number keyboard.
 */
public class GiftNumberEvent {
    private int number;

    public void setNumber(int number) {
        this.number = number;
    }

    public int getNumber() {
        return number;
    }
}
