package com.tencent.tv.qie.match.detail;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * One tab of the match detail page (tab_config). type picks the page: "text_live", "live",
 * "match_status" or "match_data"; a data tab lists its parts in subTab.
 */
public class TabConfig implements Serializable {
    public String title;
    public String type;
    @JSONField(name = "sub_tab")
    public List<SubTab> subTab;
}
