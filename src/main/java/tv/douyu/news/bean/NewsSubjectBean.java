/*
 * Holds a special topic's info and its list of news items.
 */
package tv.douyu.news.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * @描述 根据专题频道tab，获取对应的专题
 */

public class NewsSubjectBean implements Serializable {

    public SpecialInfo special_info;

    public List<NewsListBean> special_list = null;// 主要是使用新闻对象（新闻, 专题，热点，广告）

    /**
     * Skipped by fastjson when parsing, so it stays null until code fills it in.
     */
    @JSONField(deserialize = false)
    public List<NormalNewsBean> list = null;
}
