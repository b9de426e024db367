/*
 * Serializable holder for the invite activity: a list of pop-up ads plus one bottom scrolling ad,
 * both mapped from JSON keys by fastjson. All fields are public and are read directly, with no
 * accessors.
 */
package com.tencent.tv.qie.home.reco.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.tencent.tv.qie.room.model.bean.RecoAdBean;

import java.io.Serializable;
import java.util.List;

//邀请有礼的活动数据
public class InviteAdBean implements Serializable {
    @JSONField(name = "pop_ad")
    public List<RecoAdBean> popAd;

    //邀请有礼的底部滚动活动
    @JSONField(name = "the_lowest_level_ad")
    public InviteLowestAdBean lowestAd;

    /**
     * A non-static inner class, so each instance holds a reference to an enclosing InviteAdBean;
     * Java serialization writes that outer object along with it.
     */
    public class InviteLowestAdBean implements Serializable {
        @JSONField(name = "is_gone")
        public String isGone;//0 不消失 1消失
        @JSONField(name = "link_content")
        public String linkContent;//如code兑换码 0 不显示 默认0：一天只弹两次

        @JSONField(name = "c_id")
        public String cId;
        @JSONField(name = "name")
        public String name;
        /**
         * Position, dates, countdown and the other codes are all kept as text, so callers parse
         * any number they need.
         */
        @JSONField(name = "pos")
        public String pos;
        @JSONField(name = "linktype")
        public String linktype;//0(h5) 1(房间号) 2(礼物兑换系统) 3(弹幕) 4(签到) 5(？？？)
        @JSONField(name = "show_style")
        public String showStyle;
        @JSONField(name = "icon")
        public String icon;
        @JSONField(name = "article")
        public String article;
        @JSONField(name = "endtime")
        public String endtime;
        @JSONField(name = "starttime")
        public String starttime;
        @JSONField(name = "external_mark")
        public String externalMark;
        @JSONField(name = "is_one")
        public String isOne;//是否只弹出一次（1：是）
        @JSONField(name = "cate_type")
        public String cateType;
        /**
         * Countdown arrives as text and is left unparsed here.
         */
        @JSONField(name = "countdown")
        public String countdown;
    }
}
