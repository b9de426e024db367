/*
 * Serializable pair of an int level and a long seconds value.
 */
package com.tencent.tv.qie.room.model.bean;

import java.io.Serializable;

public class EggLevelBean implements Serializable {
    public int level;
    public long seconds;
}
