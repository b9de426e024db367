/*
 * Serializable result carrying a text prize and an int type.
 */
package com.tencent.tv.qie.redpacket.bean;

import java.io.Serializable;

public class RedpacketGrabBean implements Serializable {
    public String prize;
    public int type;
}
