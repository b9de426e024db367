/*
 * Paged list of video orders that VideoOrderViewModel.myVideoOrder parses.
 */
package com.tencent.tv.qie.usercenter.card.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * 我的付费视频订单的列表
 */
public class MyVideoOrderListBean implements Serializable {
    @JSONField(name = "list")
    public List<MyVideoOrderBean> list;
    /**
     * The two paging keys "page" and "page_num" are read into separate fields.
     */
    @JSONField(name = "page")
    public int page;
    @JSONField(name = "page_num")
    public int pageNum;
    @JSONField(name = "count")
    public int count;
}
