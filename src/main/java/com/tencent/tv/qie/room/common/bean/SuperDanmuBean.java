/*
 * Serializable bean that groups three SuperDanmuInfoBean entries, under energy, channel and world.
 */
package com.tencent.tv.qie.room.common.bean;

import java.io.Serializable;

public class SuperDanmuBean implements Serializable {
    public SuperDanmuInfoBean energy;
    public SuperDanmuInfoBean channel;
    public SuperDanmuInfoBean world;
}
