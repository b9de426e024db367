/*
 * Paged response that VideoOrderViewModel.videoCardDetail parses; it carries two arrays of
 * MyCardTicketBean plus paging counters.
 */
package com.tencent.tv.qie.usercenter.card.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class MyCardTicketListBean implements Serializable {
    /**
     * The keys "list" and "result" share one element type; a key missing from the response leaves
     * its field null.
     */
    @JSONField(name = "list")
    public List<MyCardTicketBean> list;
    @JSONField(name = "result")
    public List<MyCardTicketBean> result;

    @JSONField(name = "page_size")
    public int pageSize;
    @JSONField(name = "current_page")
    public int currentPage;
    @JSONField(name = "count")
    public int count;
}
