/*
 * Serializable holder for one image of a graphic-live entry: a url, large and small addresses and
 * a gif flag, each a plain field with a getter and setter for the JSON mapping or callers to fill.
 */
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

    // "1" when the picture is an animated gif
    private String is_gif;
    /**
     * Both sizes are kept as given; nothing here checks that either one is set.
     */
    private String large;
    private String small;

    public String getIs_gif() {
        return is_gif;
    }

    public void setIs_gif(String is_gif) {
        this.is_gif = is_gif;
    }

    public String getLarge() {
        return large;
    }

    public void setLarge(String large) {
        this.large = large;
    }

    public String getSmall() {
        return small;
    }

    public void setSmall(String small) {
        this.small = small;
    }
}
