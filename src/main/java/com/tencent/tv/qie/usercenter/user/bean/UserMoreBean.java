package com.tencent.tv.qie.usercenter.user.bean;

import java.io.Serializable;

/**
 * A row of the "more" page: icon and title; type 1 opens url, 2 the collection, 3 the interest
 * choice; needLogin 1 asks a guest to log in first.
 */
public class UserMoreBean implements Serializable {
    public String title;
    public String icon;
    public String url;
    public int type;
    public int needLogin;
}
