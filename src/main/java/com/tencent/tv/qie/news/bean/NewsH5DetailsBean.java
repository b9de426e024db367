/*
 * Holds one HTML string behind a getter and setter; it is null until setHtmlStr is called.
 */
package com.tencent.tv.qie.news.bean;

import java.io.Serializable;

public class NewsH5DetailsBean implements Serializable {
    private String htmlStr;

    public String getHtmlStr() {
        return htmlStr;
    }

    public void setHtmlStr(String htmlStr) {
        this.htmlStr = htmlStr;
    }
}
