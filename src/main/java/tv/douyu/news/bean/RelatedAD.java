package tv.douyu.news.bean;

import java.io.Serializable;

public class RelatedAD implements Serializable {
    public String name;//广告名称 (不可为空)
    public String icon;//精彩活动的icon；
    public String article;//精彩活动的描述；
    public String c_id;//游戏筛选标签 (不可为空) 固定十个，第二级安排；
    /**
     * starttime is a long but endtime is a string, so the two need different parsing.
     */
    public long starttime;//开始时间 (可为空，默认可一直展示)；
    public String endtime;//结束时间 (可为空,默认可一直展示)；
    public String linktype;//h5/activity (点击动作类型)；
    public String link_content;//（点击内容)h5网页url 或者android端安卓协议；
    public String show_style;//"text" "classify"；
    public int pos;//该广告在列表中出现的位置。上线的时候配置三个，位置要广告运营配置下发 m;
    public int ad_type;//广告来源：带筛选的还是不带筛选的 0不带筛选 1 带筛选；
}
