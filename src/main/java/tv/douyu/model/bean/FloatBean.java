/*
 * Holds two image strings, a link, and the int values intervalTime and stayTime, with keys set by
 * @JSONField. Unlike most beans in this package, it does not implement Serializable.
 */
package tv.douyu.model.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class FloatBean {
    @JSONField(name = "image_2x")
    public String image2x;
    @JSONField(name = "image_3x")
    public String image3x;
    /**
     * intervalTime and stayTime read 0 when never set. The fields are public and also have getters
     * and setters, so both paths see the same value.
     */
    @JSONField(name = "interval_time")
    public int intervalTime;
    @JSONField(name = "link")
    public String link;
    @JSONField(name = "stay_time")
    public int stayTime;

    public String getImage2x() {
        return this.image2x;
    }

    public String getImage3x() {
        return this.image3x;
    }

    public int getIntervalTime() {
        return this.intervalTime;
    }

    public String getLink() {
        return this.link;
    }

    public int getStayTime() {
        return this.stayTime;
    }

    public void setImage2x(String image2x) {
        this.image2x = image2x;
    }

    public void setImage3x(String image3x) {
        this.image3x = image3x;
    }

    public void setIntervalTime(int intervalTime) {
        this.intervalTime = intervalTime;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setStayTime(int stayTime) {
        this.stayTime = stayTime;
    }
}
