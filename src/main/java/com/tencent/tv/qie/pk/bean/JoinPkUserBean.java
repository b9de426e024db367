package com.tencent.tv.qie.pk.bean;

import java.io.Serializable;

/**
 * A player's seat in a PK match; status 1 means seated.
 */
public class JoinPkUserBean implements Serializable {
    public String uid;
    public String userName;
    public int status;
}
