/*
 * Holds one type string with plain accessors; nothing here limits it to the listed values.
 */
package tv.douyu.news.bean;

import java.io.Serializable;

/**
 * 新闻详情里的分组标题：related_news、hot_comment、new_comment
 */
public class HeaderTypeBean implements Serializable {

    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
