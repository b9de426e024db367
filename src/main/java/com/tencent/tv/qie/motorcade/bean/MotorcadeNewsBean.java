/*
 * One page of motorcade news from fastjson: the news key fills newsList, and total comes from its
 * own key, so it is not derived from the list length here.
 */
package com.tencent.tv.qie.motorcade.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class MotorcadeNewsBean implements Serializable {

    @JSONField(name = "news")
    private List<MotorcadeNews> newsList;

    @JSONField(name = "total")
    private int total;

    public List<MotorcadeNews> getNewsList() {
        return newsList;
    }

    public void setNewsList(List<MotorcadeNews> newsList) {
        this.newsList = newsList;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
