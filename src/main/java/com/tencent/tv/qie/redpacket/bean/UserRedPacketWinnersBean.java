/*
 * Serializable summary with title, grabbed and total as text, plus winner records.
 */
package com.tencent.tv.qie.redpacket.bean;

import java.io.Serializable;
import java.util.List;

public class UserRedPacketWinnersBean implements Serializable {
    public String grabbed;
    public List<UserRedPacketWinnerBean> record;
    public String title;
    public String total;
}
