/*
 * Plain image record with URL, width, height, description and title, all kept as strings.
 */
package tv.douyu.news.bean;

import java.io.Serializable;

/**
 * 普通图片bean
 */

public class ImgCommonBean implements Serializable {

    public String imgurl;

    public String width;

    public String height;

    public String desc;

    public String title;
}
