/*
 * Describes a news tab with a name, lock flag, sort order and sub-tabs; equality and hashing rest
 * on the tab key alone.
 */
package tv.douyu.news.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 新闻模块tab的bean
 */

public class NewsTabBean implements Serializable {

    public String tab;// tab的标识
    public String name;// tab的名称
    public int locking;// 是否固定
    public int sort;// 排序
    public List<NewsSubTabBean> sub_cate;

    public NewsTabBean() {

    }

    public NewsTabBean(String tab, String name, List<NewsSubTabBean> subTabBeans) {
        this.tab = tab;
        this.name = name;
        this.sub_cate = subTabBeans;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Uses getClass rather than instanceof, so an instance of a subclass never equals a plain
        // NewsTabBean.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        NewsTabBean that = (NewsTabBean) o;

        // Two tabs with null keys are equal, and hashCode returns 0 for both to match.
        return tab != null ? tab.equals(that.tab) : that.tab == null;
    }

    @Override
    public int hashCode() {
        return tab != null ? tab.hashCode() : 0;
    }

    @Override
    public String toString() {
        // The locking flag is left out of this text.
        return "NewsTabBean{" +
                "tab='" + tab + '\'' +
                ", name='" + name + '\'' +
                ", sort=" + sort +
                ", sub_cate=" + sub_cate +
                '}';
    }
}
