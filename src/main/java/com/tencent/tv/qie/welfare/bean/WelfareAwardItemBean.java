package com.tencent.tv.qie.welfare.bean;

import java.io.Serializable;

/**
 * One reward: its name, amount and picture; status "1" marks it with a tag.
 */
public class WelfareAwardItemBean implements Serializable {
    public String name;
    public String num;
    public String pic;
    public String status;
}
