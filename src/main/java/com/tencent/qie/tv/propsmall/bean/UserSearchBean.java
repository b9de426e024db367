/*
 * Holds one user search hit as uid, level and name Strings; the level stays text, so ordering or
 * comparing levels needs parsing by the caller.
 */
package com.tencent.qie.tv.propsmall.bean;

import java.io.Serializable;

public class UserSearchBean implements Serializable {
    public String getUid() {
        return uid;
    }

    public String getUser_level() {
        return user_level;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUser_level(String user_level) {
        this.user_level = user_level;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    private String uid;
    private String user_level;
    private String user_name;
}
