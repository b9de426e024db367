package com.tencent.tv.qie.news.bean;

import com.tencent.tv.qie.room.common.bean.ImgCommonBean;

import java.io.Serializable;
import java.util.Map;

/**
 * A picture of a news article ("img" content): its sizes by key, caption and its place among the article's pictures.
 */
public class ImgTypeBean implements Serializable {
    private String desc;
    private Map<String, ImgCommonBean> img;
    private String type;
    private int index;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public Map<String, ImgCommonBean> getImg() {
        return img;
    }

    public void setImg(Map<String, ImgCommonBean> img) {
        this.img = img;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
