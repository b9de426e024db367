/*
 * Holds one image address read from the img_default JSON key, exposed through a getter and setter
 * rather than a public field.
 */
package tv.douyu.news.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 图片bean
 */

public class ImgBean implements Serializable {

    // 对应图片地址
    @JSONField(name = "img_default")
    private String imgDefault;

    public String getImgDefault() {
        return imgDefault;
    }

    public void setImgDefault(String imgDefault) {
        this.imgDefault = imgDefault;
    }
}
