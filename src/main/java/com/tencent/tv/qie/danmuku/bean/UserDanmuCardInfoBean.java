/*
 * Serializable data holder with public result, cnt and pid fields and no behaviour.
 */
package com.tencent.tv.qie.danmuku.bean;

import java.io.Serializable;

public class UserDanmuCardInfoBean implements Serializable {

    public String result;
    public String cnt;
    public int pid;

}
