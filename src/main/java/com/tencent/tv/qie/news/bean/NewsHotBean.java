/*
 * Pairs a public list of NewsListBean entries with a separate array of id strings; both start as
 * null.
 */
package com.tencent.tv.qie.news.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class NewsHotBean implements Serializable {

    public ArrayList<NewsListBean> list;

    public String[] ids;


}
