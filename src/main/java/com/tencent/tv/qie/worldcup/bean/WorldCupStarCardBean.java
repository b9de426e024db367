/*
 * Serializable card or reward entry where only is_star needs @JSONField, since the other fields
 * match JSON keys by name.
 */
package com.tencent.tv.qie.worldcup.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class WorldCupStarCardBean implements Serializable{
    public int id;
    public String name; //礼物名/观赛资格名
    public String img; //礼物图片
    public String level;
    @JSONField(name = "is_star")
    public int isStar; //是否为惊喜
    /**
     * A string here, and the sign-in window passes it unchanged to the red envelope window.
     */
    public String money; //红包金额
}
