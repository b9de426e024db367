/*
 * Holds a fan badge event for a room; gt carries the badge level.
 */
package com.tencent.tv.qie.qiedanmu.data.rec;

import java.io.Serializable;

public class ReceiveFanBadgeBean implements Serializable {
    public int rid;
    public int sid;
    public String snk;
    public String dnk;
    public int gt;//粉丝勋章等级
}
