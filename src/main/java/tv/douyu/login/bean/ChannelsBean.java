/*
 * Holds a user's channel and tag data parsed by fastjson, with each JSON key bound to a camel-case
 * field through @JSONField.
 */
package tv.douyu.login.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.ArrayList;

public class ChannelsBean implements Serializable {

    @JSONField(name = "user_main_cate")
    public String userMainCate;

    @JSONField(name = "user_tag")
    public String userTag;

    @JSONField(name = "user_tag_id")
    public String userTagId;

    @JSONField(name = "link_url")
    public String linkUrl;


    /**
     * channels and list hold the same item type but are filled from two separate JSON keys; either
     * may be null when its key is missing.
     */
    @JSONField(name = "channels")
    public ArrayList<RecorderTypeItemBean> channels;

    @JSONField(name = "list")
    public ArrayList<RecorderTypeItemBean> list;


}
