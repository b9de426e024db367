/*
 * Holds one image entry of the body: a type tag, a caption in desc, a string-keyed map of
 * ImgCommonBean and an int index.
 */
package tv.douyu.news.bean;

import java.io.Serializable;
import java.util.Map;

/**
 * 新闻正文里的一张图片：img 为各尺寸的图片，index 为第几张
 */
public class ImgTypeBean implements Serializable {

    private String type;
    private String desc;
    /**
     * Keys are whatever the response supplies; a lookup with an absent key returns null, and the
     * map itself is null until set.
     */
    private Map<String, ImgCommonBean> img;
    /**
     * Primitive, so an unset index reads 0, the same as an explicit 0.
     */
    private int index;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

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

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
