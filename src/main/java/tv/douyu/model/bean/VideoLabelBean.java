/*
 * One tag string with a getter and setter; unset reads null.
 */
package tv.douyu.model.bean;

import java.io.Serializable;

/**
 * 视频标签
 */
public class VideoLabelBean implements Serializable {

    private String tag;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
