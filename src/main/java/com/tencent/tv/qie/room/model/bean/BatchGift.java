/*
 * Serializable pairing of BatchGiftItem options with an int max_num bound.
 */
package com.tencent.tv.qie.room.model.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class BatchGift implements Serializable {

    public ArrayList<BatchGiftItem> list;
    public int max_num;

}
