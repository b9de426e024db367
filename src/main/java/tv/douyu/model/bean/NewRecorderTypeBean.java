/*
 * Describes one tag and its child tags, bound by fastjson from the tag_id, tag_name and childs
 * keys. The child list stays null when childs is missing.
 */
package tv.douyu.model.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

import tv.douyu.login.bean.RecorderTypeItemBean;

/**
 * 标签下子标签
 */

public class NewRecorderTypeBean implements Serializable {


    /**
     * tag_id : 152
     * tag_name : 吃鸡
     * childs : [{"id":28,"name":"全部直播"}]
     */

    @JSONField(name = "tag_id")
    public String tagId;
    @JSONField(name = "tag_name")
    public String tagName;
    @JSONField(name = "childs")
    public List<RecorderTypeItemBean> child;


}
