/*
 * Pairs an array of news ids with a list of news items.
 */
package tv.douyu.news.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 新闻热点bean
 */

public class NewsHotBean implements Serializable {

    public String[] ids;

    public ArrayList<NewsListBean> list;
}
