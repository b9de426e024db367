/*
 * Holds ranking info parsed by fastjson; the JSON key "lv" fills lever and "mpic" fills icon_url.
 */
package tv.douyu.rank.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class RankInfoBean {

    @JSONField(name = "name")
    public String name;

    @JSONField(name = "lv")
    public int lever;

    @JSONField(name = "strength")
    public int strength;

    @JSONField(name = "mpic")
    public String icon_url;

}
