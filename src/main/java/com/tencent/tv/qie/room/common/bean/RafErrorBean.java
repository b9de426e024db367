/*
 * Serializable pair of an int status and a string lid.
 */
package com.tencent.tv.qie.room.common.bean;

import java.io.Serializable;

public class RafErrorBean implements Serializable {

    public int status;
    public  String lid;
}
