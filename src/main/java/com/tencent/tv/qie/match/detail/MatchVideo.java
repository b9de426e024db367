/*
 * Serializable fastjson model of one match video; MatchDetailModel exposes the current one through
 * its currentVideo LiveData.
 */
package com.tencent.tv.qie.match.detail;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class MatchVideo implements Serializable {
    @JSONField(name = "stream_type")
    public String streamType;
    public String cover;
    public String title;
    public String duration;
    @JSONField(name = "match_id")
    public String matchId;
    @JSONField(name = "stream_info")
    public String streamInfo;
}
