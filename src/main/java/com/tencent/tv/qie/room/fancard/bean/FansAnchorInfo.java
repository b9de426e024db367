/*
 * Names the anchor of a fan card by uid and nickname, both kept as strings.
 */
package com.tencent.tv.qie.room.fancard.bean;

import java.io.Serializable;

public class FansAnchorInfo implements Serializable {
    public String uid;
    public String nickname;
}
