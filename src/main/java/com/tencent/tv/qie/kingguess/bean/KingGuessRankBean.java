package com.tencent.tv.qie.kingguess.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * Fields without an annotation map by their own names; only win_beans needs one.
 */
public class KingGuessRankBean implements Serializable {
    public String uid;
    public String nickname;
    @JSONField(name = "win_beans")
    public String winBeans;
    public int rank;
    public String reward;

}
