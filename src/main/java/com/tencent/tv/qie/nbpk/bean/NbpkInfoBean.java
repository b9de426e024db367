/*
 * Gathers one session's rules, joined user list, gaming status and anchor info, each bound from a
 * snake_case key into its own Serializable bean, plus a grade entry string, a logo and a status
 * update flag. toString concatenates each nested bean, which calls that bean's own toString, so
 * one call prints the whole tree.
 */
package com.tencent.tv.qie.nbpk.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class NbpkInfoBean implements Serializable {

    @JSONField(name = "pk_rules")
    public NbpkRulesBean pkRules;
    @JSONField(name = "join_user_list")
    public List<NbpkRecruiterBean> joinUserList;
    @JSONField(name = "gaming_status")
    public NbpkMatchStatusBean gamingStatus;
    @JSONField(name = "anchor_info")
    public NbpkAnchorInfoBean anchorInfo;
    @JSONField(name = "grade_entry_units")
    public String gradeEntryUnits; //段位设置  选手进入的段位

    public String logo;
    /**
     * A plain boolean with no annotation, so it is false unless set and binds under its own field
     * name.
     */
    public boolean isStatusUpdate;

    @Override
    public String toString() {
        return "NbpkInfoBean{" +
                "pkRules=" + pkRules +
                ", joinUserList=" + joinUserList +
                ", gamingStatus=" + gamingStatus +
                ", anchorInfo=" + anchorInfo +
                ", gradeEntryUnits='" + gradeEntryUnits + '\'' +
                ", logo='" + logo + '\'' +
                ", isStatusUpdate=" + isStatusUpdate +
                '}';
    }
}
