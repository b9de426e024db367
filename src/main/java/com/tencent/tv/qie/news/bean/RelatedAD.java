/*
 * Serializable holder for an advert entry; starttime is a long while endtime is a String, so the
 * two are read differently.
 */
package com.tencent.tv.qie.news.bean;

import java.io.Serializable;

public class RelatedAD implements Serializable {
    public String name;
    public String c_id;
    public String icon;
    public String linktype;
    public int pos;
    public long starttime;
    public String endtime;
    public String article;
    public int ad_type;
    public String link_content;
    public String show_style;
}
