/*
 * Carries a followed anchor's user id and nickname for the dynamic feed.
 */
package com.tencent.tv.qie.usercenter.follow.bean;

import java.io.Serializable;

public class DynamicAnchorBean implements Serializable {

    public String uid;
    public String nickname;
}
