/*
 * Serializable entry pairing an int num with a desc string.
 */
package com.tencent.tv.qie.room.model.bean;

import java.io.Serializable;

public class BatchGiftItem implements Serializable {
    public int num;
    public  String desc;

}
