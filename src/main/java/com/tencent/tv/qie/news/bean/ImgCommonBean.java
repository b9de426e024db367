/*
 * Serializable holder for an image's title, description, URL and size, with every value kept as a
 * string.
 */
package com.tencent.tv.qie.news.bean;

import java.io.Serializable;

public class ImgCommonBean implements Serializable {

    public String desc;
    public String imgurl;
    public String title;
    public String height;
    public String width;

}
