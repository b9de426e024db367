/*
 * Holds a title with a type code and a list string.
 */
package tv.douyu.news.bean;

import java.io.Serializable;

/**
 * 标题对应的bean
 */

public class ShortVideoTitleBean implements Serializable {

    public String title;

    public int type;

    public String list;
}
