/*
 * Describes a top tab by its tab key, name, sort value, locking flag and list of sub tabs. equals
 * and hashCode use only tab. Tabs with the same key but different names or sub tabs count as
 * equal, and two tabs with null keys are equal. The three-argument constructor leaves sort and
 * locking at 0.
 */
package com.tencent.tv.qie.news.bean;

import java.io.Serializable;
import java.util.List;

public class NewsTabBean implements Serializable {

    public String tab;

    public String name;

    public int sort;

    public List<NewsSubTabBean> sub_cate;

    public int locking;


    public NewsTabBean(String tab, String name, List<NewsSubTabBean> sub_cate) {
        this.tab = tab;
        this.name = name;
        this.sub_cate = sub_cate;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Compares with getClass rather than instanceof, so an instance of a subclass never equals
        // a plain NewsTabBean.
        if (o == null || getClass() != o.getClass()) return false;

        NewsTabBean newsTabBean = (NewsTabBean) o;
        return tab != null ? tab.equals(newsTabBean.tab) : newsTabBean.tab == null;
    }

    @Override
    public int hashCode() {
        return tab != null ? tab.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "NewsTabBean{" +
                "tab='" + tab + '\'' +
                ", name='" + name + '\'' +
                ", sort=" + sort +
                ", sub_cate=" + sub_cate +
                '}';
    }

    public NewsTabBean() {

    }
}
