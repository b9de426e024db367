/*
 * Plain data holder whose public fields, all strings, are set and read directly.
 */
package com.tencent.tv.qie.room.bean;

public class BlackInfoBean {
    public String id;
    public String user_id;
    public String limittime;
    public String op_uid;
    public String room_id;
    public String group;
}
