/*
 * Serializable holder for a single int status flag.
 */
package com.tencent.tv.qie.room.model.bean;

import java.io.Serializable;

public class ActivityBean implements Serializable {

    public int integral_status;//0=未用过 ; 1=用过

}
