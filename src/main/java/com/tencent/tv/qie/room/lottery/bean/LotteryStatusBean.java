/*
 * Serializable wrapper around a single int count, times, with no other state.
 */
package com.tencent.tv.qie.room.lottery.bean;

import java.io.Serializable;

public class LotteryStatusBean implements Serializable {

    public int times;
}
