/*
 * Holds a type tag and its info text; neither is checked, and both stay null until set.
 */
package tv.douyu.news.bean;

import java.io.Serializable;

/**
 * 新闻正文的一段文字
 */
public class TextTypeBean implements Serializable {

    private String type;
    private String info;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
