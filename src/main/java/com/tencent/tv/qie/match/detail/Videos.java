package com.tencent.tv.qie.match.detail;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * A group of the match's videos, played in order in the detail page header.
 */
public class Videos implements Serializable {
    public String title;
    @JSONField(name = "video_list")
    public List<MatchVideo> videoList;
}
