/*
 * Holds one anchor category: a display name plus a tag id and tag name.
 */
package tv.douyu.login.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 主播类型
 */
public class RecorderTypeItemBean implements Serializable {


    @JSONField(name = "name")
    public String name;

    /**
     * JSON tag_id and tag_name fill cateId and cateName, so the Java names differ from the keys.
     */
    @JSONField(name = "tag_id")
    public String cateId;

    @JSONField(name = "tag_name")
    public String cateName;


}
