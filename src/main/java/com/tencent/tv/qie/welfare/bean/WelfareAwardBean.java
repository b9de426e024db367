package com.tencent.tv.qie.welfare.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of v2/activity/welfare/reward: the rewards given. position and type are stamped on by the
 * app: the row that asked and the request type ("1" new-user chest, other values daily task).
 */
public class WelfareAwardBean implements Serializable {
    public List<WelfareAwardItemBean> reward;
    public int position;
    public String type;
}
