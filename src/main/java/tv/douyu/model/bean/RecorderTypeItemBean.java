/*
 * Maps a tag entry, reading JSON tag_id and tag_name into the public fields cateId and cateName.
 */
package tv.douyu.model.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class RecorderTypeItemBean implements Serializable {

    @JSONField(name = "tag_id")
    public String cateId;

    @JSONField(name = "tag_name")
    public String cateName;


}
