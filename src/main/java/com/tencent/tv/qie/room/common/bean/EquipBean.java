/*
 * Serializable item record made of string fields, with nested EquipInfoBean details in info.
 */
package com.tencent.tv.qie.room.common.bean;

import java.io.Serializable;

public class EquipBean implements Serializable {

    public String cnt;
    public String du;
    public String gid;
    public String mrd;
    public String pid;
    public EquipInfoBean info;

}
