/*
 * Holds one page of video search results: the count and page number as ints, which default to 0
 * when absent, and a list of NewVideoRecoBean (the element type SearchVideoAdapter binds), which
 * stays null until set.
 */
package com.tencent.tv.qie.search.bean;

import com.tencent.tv.qie.mainpage.NewVideoRecoBean;

import java.io.Serializable;
import java.util.List;

public class SearchVideoBean implements Serializable {

    private int count;
    private int page;
    private List<NewVideoRecoBean> list;

    public int getCount() {
        return count;
    }

    public int getPage() {
        return page;
    }

    public List<NewVideoRecoBean> getList() {
        return list;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setList(List<NewVideoRecoBean> list) {
        this.list = list;
    }
}
