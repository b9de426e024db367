package com.tencent.tv.qie.room.common.bean;

/**
 * The gift count of the number window, posted while it is typed and when the window closes.
 */
public class ReceiveNumberBean {
    public final int number;

    public ReceiveNumberBean(int number) {
        this.number = number;
    }
}
