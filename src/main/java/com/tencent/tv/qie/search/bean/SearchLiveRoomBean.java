package com.tencent.tv.qie.search.bean;

import com.tencent.tv.qie.mainpage.NewRecoLiveBean;

import java.io.Serializable;
import java.util.List;

/**
 * Live rooms found by a search: total count, page, and the rooms on this page (itemType "3" marks a voice room).
 */
public class SearchLiveRoomBean implements Serializable {
    private int count;
    private int page;
    private List<NewRecoLiveBean> list;

    public int getCount() {
        return count;
    }

    public int getPage() {
        return page;
    }

    public List<NewRecoLiveBean> getList() {
        return list;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setList(List<NewRecoLiveBean> list) {
        this.list = list;
    }
}
