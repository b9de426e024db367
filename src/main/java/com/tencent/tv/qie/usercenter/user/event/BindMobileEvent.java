/*
 * Marker event that carries a type code; FINISH_TYPE is the one value defined here.
 */
package com.tencent.tv.qie.usercenter.user.event;

/**
 * 绑定手机号事件
 */
public class BindMobileEvent {
    public int type;
    public static final int FINISH_TYPE = 0;
}
