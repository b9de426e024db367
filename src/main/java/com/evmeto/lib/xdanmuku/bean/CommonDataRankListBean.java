/*
 * One ranking entry with seven string fields. Each field's JSONField annotation lists a long and a
 * short JSON key, so fastjson fills that field from either form of the key.
 */
package com.evmeto.lib.xdanmuku.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class CommonDataRankListBean implements Serializable {
    @JSONField(alternateNames = {"id", "uid"})
    public String uid;
    @JSONField(alternateNames = {"nickname", "n"})
    public String nickname;
    @JSONField(alternateNames = {"s", "score"})
    public String score;
    @JSONField(alternateNames = {"intimacy", "y"})
    public String intimacy;
    @JSONField(alternateNames = {"rank", "o"})
    public String rank;
    @JSONField(alternateNames = {"fans_name", "fn"})
    public String fansName;
    @JSONField(alternateNames = {"fans_pic", "fp"})
    public String fansPic;
}
