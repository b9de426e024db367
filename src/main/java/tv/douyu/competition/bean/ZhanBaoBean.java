/*
 * Splits match reports into a hot list and a further list of NewsListBean.
 */
package tv.douyu.competition.bean;

import java.io.Serializable;
import java.util.List;

import tv.douyu.news.bean.NewsListBean;

public class ZhanBaoBean implements Serializable {
    public List<NewsListBean> hot; //热门战报
    public List<NewsListBean> join; //更多战报
}
