package com.tencent.tv.qie.welfare.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A welfare-centre task. status "1" rewarded, "2" done and claimable, other values to do; type
 * picks what the button does, with param1/param2 as its arguments; pic_info is an optional tag
 * picture.
 */
public class WelfareTasksItemBean implements Serializable {
    public String id;
    public String type;
    public String name;
    public String remark;
    public String status;
    public String param1;
    public String param2;
    public List<WelfareAwardItemBean> reward;
    public PicInfo pic_info;

    public static class PicInfo implements Serializable {
        public String address;
        public String width;
        public String height;
    }
}
