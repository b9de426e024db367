/*
 * Serializable holder of three public int fields: num, pid and yuchi.
 */
package com.tencent.tv.qie.room.common.bean;

import java.io.Serializable;

public class SuperDanmuInfoBean implements Serializable {
    public int num;
    public int pid;
    public int yuchi;
}
