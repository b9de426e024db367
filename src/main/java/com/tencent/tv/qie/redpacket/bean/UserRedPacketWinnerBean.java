/*
 * Serializable entry holding nickname, prize and uid as text.
 */
package com.tencent.tv.qie.redpacket.bean;

import java.io.Serializable;

public class UserRedPacketWinnerBean implements Serializable {
    public String nick;
    public String prize;
    public String uid;
}
