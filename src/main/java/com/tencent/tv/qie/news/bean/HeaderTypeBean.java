package com.tencent.tv.qie.news.bean;


import java.io.Serializable;

/**
 * Section header of the news detail list; type is "related_news", "hot_comment" or "new_comment".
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
