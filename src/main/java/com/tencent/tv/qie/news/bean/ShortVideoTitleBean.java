/*
 * Serializable holder for a short-video title entry: a list string, an int type and a title.
 */
package com.tencent.tv.qie.news.bean;

import java.io.Serializable;

public class ShortVideoTitleBean implements Serializable{
    public String list;
    public int type;
    public String title;
}
