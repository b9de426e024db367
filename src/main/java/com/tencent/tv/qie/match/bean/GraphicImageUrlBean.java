package com.tencent.tv.qie.match.bean;

import java.io.Serializable;

/**
 * One image of a graphic-live entry.
 */
public class GraphicImageUrlBean implements Serializable {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
