/*
 * Serializable holder of display fields, a binding flag, an access token and an openid.
 */
package com.tencent.tv.qie.usercenter.user.bean;

import java.io.Serializable;

public class BindThirdBean implements Serializable {
    public String name = "未绑定";
    public int isBind;
    public int type;
    public int icon;
    public String title;

    public String access_token;
    public String openid;

}
