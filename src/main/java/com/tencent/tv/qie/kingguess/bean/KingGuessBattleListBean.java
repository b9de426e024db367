/*
 * Extends MatchInfoBean, so fastjson fills the inherited match fields plus these public snake_case
 * keys. Serializable lets an instance be stored in a Bundle.
 */
package com.tencent.tv.qie.kingguess.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

//对战结果和对战榜单数据
public class KingGuessBattleListBean extends KingGuessMainInfoBean.MatchInfoBean implements Serializable {
    /**
     * match_time is kept as a long, while the total and the winnings stay strings.
     */
    @JSONField(name = "match_time")
    public long matchTime;
    @JSONField(name = "total_num")
    public String totalNum;
    @JSONField(name = "win_beans")
    public String winBeans;
    @JSONField(name = "win_nickname")
    public String winNickname;

    @JSONField(name = "match_name")
    public String matchName;
    @JSONField(name = "match_id")
    public int matchId;

}
