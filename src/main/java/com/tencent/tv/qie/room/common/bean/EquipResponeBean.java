/*
 * Serializable response holding a list of EquipBean, a result string, and num and sum as strings.
 * fastjson maps the fans_info key onto fansInfo.
 */
package com.tencent.tv.qie.room.common.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class EquipResponeBean implements Serializable {
    public List<EquipBean> list;
    /**
     * Record for the fans_info object; every field is a string.
     */
    public static class FansInfoBean implements Serializable{

        public String cnt;
        public String gid;
        public String mobIcon;
        public String name;
        public String path;
        public String pid;
    }
    public String result;


    @JSONField(name = "fans_info")
    public FansInfoBean fansInfo;
    public String num;
    public String sum;
}
