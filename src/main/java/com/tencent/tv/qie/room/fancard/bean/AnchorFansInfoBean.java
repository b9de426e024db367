/*
 * Carries an anchor's fan group summary decoded by fastjson: JSONField maps the snake_case keys
 * onto camelCase fields, unannotated fields such as rank, status and introduce bind by their own
 * names, and the three counters are boxed Long, so they stay null when a key is absent.
 */
package com.tencent.tv.qie.room.fancard.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class AnchorFansInfoBean implements Serializable {

    @JSONField(name = "fans_name")
    public String fansName;

    /**
     * 粉丝团排名
     */
    public int rank;

    /**
     * 粉丝团开启状态
     */
    @JSONField(name = "is_open")
    public int isOpen;
    /**
     * 粉丝团开启状态
     */
    public int status;

    /**
     * 粉丝id
     */
    @JSONField(name = "fans_id")
    public String fansId;

    public String introduce;

    /**
     * 粉丝团人数
     */
    @JSONField(name = "fans_num")
    public Long fansNum;

    /**
     * 周排行数
     */
    @JSONField(name = "week_num")
    public Long weekNum;
    /**
     * 周亲密度
     */
    @JSONField(name = "week_intimacy")
    public Long weekIntimacy;
}
