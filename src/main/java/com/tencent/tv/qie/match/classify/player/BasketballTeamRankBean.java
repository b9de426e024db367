package com.tencent.tv.qie.match.classify.player;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * Description: 篮球队伍积分实体类
 */
public class BasketballTeamRankBean implements Serializable {
    /**
     * 只有背景色类型，例如9有背景色，其他没有
     */
    @JSONField(name = "bg_color_type")
    public String bgColorType;
    /**
     * 队伍图标
     */
    public String icon;
    /**
     * 队伍名称
     */
    public String name;
    /**
     * 胜场数
     */
    public String wins;
    /**
     * 负场数
     */
    public String losses;
    /**
     * 胜率
     */
    @JSONField(name = "wining_percentage")
    public String winingPercentage;
    /**
     * 落后场次
     */
    @JSONField(name = "games_back")
    public String gamesBack;
    /**
     * 积分
     */
    public String score;
}
