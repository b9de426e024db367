/*
 * Serializable pair of public string fields, result and data, with no behavior.
 */
package com.tencent.tv.qie.usercenter.user.bean;

import java.io.Serializable;

public class BindPhoneBean implements Serializable {

    public String result;
    public String data;

}
