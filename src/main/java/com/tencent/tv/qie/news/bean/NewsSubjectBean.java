/*
 * Holds special_list, a list of NewsListBean, and list, a list of NormalNewsBean. fastjson is told
 * not to deserialize list, so it stays null after parsing unless code assigns it.
 */
package com.tencent.tv.qie.news.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class NewsSubjectBean implements Serializable {
    public List<NewsListBean> special_list = null;
    @JSONField(deserialize = false)
    public List<NormalNewsBean> list = null;


}
