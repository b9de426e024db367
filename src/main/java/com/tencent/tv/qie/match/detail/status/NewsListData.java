/*
 * Serializable holder of news_cid and the news data, which is kept as a raw String.
 */
package com.tencent.tv.qie.match.detail.status;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 最新资讯列表
 */
public class NewsListData implements Serializable {
    @JSONField(name = "news_cid")
    public String newsCid = null;
    public String data = null;
}
