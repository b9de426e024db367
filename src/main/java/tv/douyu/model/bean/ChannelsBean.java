/*
 * Holds a column list parsed from JSON by fastjson: a link URL plus its recorder type items.
 */
package tv.douyu.model.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * <p>Description: 栏目列表</p>
 */

public class ChannelsBean implements Serializable {

    @JSONField(name = "link_url")
    public String linkUrl;
    /**
     * Stays null when the JSON has no "channels" key.
     */
    @JSONField(name = "channels")
    public ArrayList<RecorderTypeItemBean> channels;

}
