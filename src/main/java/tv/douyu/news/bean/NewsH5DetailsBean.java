/*
 * Holds one HTML string for an H5-style news detail, set and read through accessors.
 */
package tv.douyu.news.bean;

import java.io.Serializable;

/**
 * 新闻详情-H5bean
 */

public class NewsH5DetailsBean implements Serializable {

    private String htmlStr;

    public String getHtmlStr() {
        return htmlStr;
    }

    public void setHtmlStr(String htmlStr) {
        this.htmlStr = htmlStr;
    }
}
