package com.tencent.tv.qie.usercenter.user.bean;

import java.io.Serializable;

/**
 * Answer of binding a third-party account: the nickname of the bound account.
 */
public class BindResultBean implements Serializable {
    public String nickname;
}
