/*
 * Carries one image reference, read by fastjson from the img_default JSON key.
 */
package tv.douyu.news.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 图片引用bean
 */

public class ImageDefaultBean implements Serializable {

    @JSONField(name = "img_default")
    public String imgDefault;
}
