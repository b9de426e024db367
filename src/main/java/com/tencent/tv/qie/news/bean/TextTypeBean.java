/*
 * Plain holder with getters and setters for a paragraph's text (info) and the content type tag
 * that goes with it.
 */
package com.tencent.tv.qie.news.bean;


import java.io.Serializable;

/**
 * A paragraph of a news article ("text" content).
 */
public class TextTypeBean implements Serializable {
    private String info;
    private String type;

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
