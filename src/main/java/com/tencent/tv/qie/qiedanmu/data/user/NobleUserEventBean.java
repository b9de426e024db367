/*
 * Plain serializable holder that fastjson fills from snake_case JSON keys, one field per key,
 * describing a user's noble level, its icons, totals, expiry and next level; every value is kept
 * as a String, so numeric fields such as levels or counts must be parsed by callers.
 */
package com.tencent.tv.qie.qiedanmu.data.user;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class NobleUserEventBean implements Serializable {

    @JSONField(name = "now_level_name")
    public String nowLevelName;
    @JSONField(name = "now_level_icon_web")
    public String nowLevelIconWeb;
    @JSONField(name = "noble_total")
    public String nobleTotal;
    @JSONField(name = "end_time")
    public String endTime;
    @JSONField(name = "now_level_icon_app")
    public String nowLevelIconApp;
    @JSONField(name = "next_level_name")
    public String nextLevelName;
    @JSONField(name = "user_id")
    public String userId;
    @JSONField(name = "keep_need_gold")
    public String keepNeedGold;
    @JSONField(name = "next_level")
    public String nextLevel;
    @JSONField(name = "vip_count")
    public String vipCount;
    @JSONField(name = "now_level")
    public String nowLevel;
}
