package com.tencent.tv.qie.search.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Anchors found by a search: total count, page, and the anchors on this page.
 */
public class SearchChildBean implements Serializable {
    private int count;
    private int page;
    private List<SearchListBean> list;

    public int getCount() {
        return count;
    }

    public int getPage() {
        return page;
    }

    public List<SearchListBean> getList() {
        return list;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setList(List<SearchListBean> list) {
        this.list = list;
    }
}
