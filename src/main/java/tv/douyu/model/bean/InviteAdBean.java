/*
 * Fastjson model of an invite ad payload: a pop_ad list of ad entries and one lowest-level ad
 * object. Each string field in that object carries a @JSONField name matching its JSON key.
 */
package tv.douyu.model.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class InviteAdBean implements Serializable {
    /**
     * "pop_ad": []
     */

    @JSONField(name = "pop_ad")
    public List<RecoAdBean> popAd;

    /**
     * the_lowest_level_ad : {}
     */

    @JSONField(name = "the_lowest_level_ad")
    public InviteLowestAdBean lowest_ad;

    /**
     * Every field is a string, including timing and flag values such as starttime, countdown and
     * is_gone, so callers must parse them. The annotations let Java names like showStyle differ
     * from keys like show_style.
     */
    public class InviteLowestAdBean implements Serializable {

        @JSONField(name = "article")
        public String article;
        @JSONField(name = "starttime")
        public String starttime;
        @JSONField(name = "linktype")
        public String linktype;
        @JSONField(name = "link_content")
        public String link_content;
        @JSONField(name = "is_one")
        public String is_one;
        @JSONField(name = "show_style")
        public String showStyle;
        @JSONField(name = "pos")
        public String pos;
        @JSONField(name = "countdown")
        public String countdown;
        @JSONField(name = "endtime")
        public String endtime;
        @JSONField(name = "icon")
        public String icon;
        @JSONField(name = "is_gone")
        public String is_gone;
        @JSONField(name = "name")
        public String name;
        @JSONField(name = "cate_type")
        public String cateType;
        @JSONField(name = "c_id")
        public String c_id;
    }
}
