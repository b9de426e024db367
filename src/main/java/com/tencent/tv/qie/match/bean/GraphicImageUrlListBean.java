/*
 * Wraps the list of GraphicImageUrlBean entries; the list stays null until it is set.
 */
package com.tencent.tv.qie.match.bean;

import java.io.Serializable;
import java.util.List;

public class GraphicImageUrlListBean implements Serializable {
    private List<GraphicImageUrlBean> urls;

    public List<GraphicImageUrlBean> getUrls() {
        return urls;
    }

    public void setUrls(List<GraphicImageUrlBean> urls) {
        this.urls = urls;
    }
}
