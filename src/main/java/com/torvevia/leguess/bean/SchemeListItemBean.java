/*
 * Represents one item of a scheme list with public fields mapped by fastjson. The explicit
 * @JSONField names match the field names, so they fix each JSON key to the field as written.
 */
package com.torvevia.leguess.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class SchemeListItemBean implements Serializable {

    @JSONField(name = "id")
    public String id;
    @JSONField(name = "buy_time")
    public String buy_time;
    @JSONField(name = "category")
    public String category;
    @JSONField(name = "price")
    public String price;
    @JSONField(name = "match_type")
    public String match_type;
    @JSONField(name = "title")
    public String title;
    @JSONField(name = "publish_time")
    public String publish_time;
    @JSONField(name = "is_win")
    public String is_win;
    @JSONField(name = "hongcai_url")
    public String hongcai_url;
    @JSONField(name = "source")
    public String source;
    @JSONField(name = "is_buy")
    public String is_buy;
    @JSONField(name = "match_info")
    public List<SchemeMatchBean> match_info;
    public String return_tag;
    public String quality;
    public String is_return;

}
