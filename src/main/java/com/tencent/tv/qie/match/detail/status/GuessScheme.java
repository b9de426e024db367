/*
 * Plain field holder for one guess scheme entry. @JSONField maps fastjson's snake_case keys onto
 * camelCase fields, and fields without the annotation use their own names as keys.
 */
package com.tencent.tv.qie.match.detail.status;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 赛事竞猜
 */
public class GuessScheme {
    @JSONField(name = "hongcai_url")
    public String hongcaiUrl = null;
    /**
     * Numeric fields use boxed Integer, so a missing key stays null rather than 0; check for null
     * before unboxing.
     */
    @JSONField(name = "tread_id")
    public Integer treadId = null;
    public String mid = null;
    @JSONField(name = "publish_time")
    public Integer publishTime = null;
    public String percent = null;
    public String uid = null;
    public String nickname = null;
    @JSONField(name = "tag_history")
    public String tagHistory = null;
    public String source = null;
    public String label = null;
    @JSONField(name = "is_buy")
    public Integer isBuy = null;
    public String url = null;
    public String price = null;
    @JSONField(name = "scheme_type")
    public Integer schemeType = null;
    @JSONField(name = "tag_win")
    public String tagWin = null;
    public String id = null;
    public String title = null;
    @JSONField(name = "match_type")
    public String matchType = null;
}
