/*
 * Describes a tag with its id, name and cover image, bound from the JSON keys id, name and url.
 * Each setter passes its value through TextUtil.clean, but the public fields can still be assigned
 * directly without it.
 */
package tv.douyu.model.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.tencent.tv.qie.util.TextUtil;

import java.io.Serializable;

public class TagRoomBean implements Serializable {
    @JSONField(name = "id")
    public String tagId;
    @JSONField(name = "name")
    public String name;
    @JSONField(name = "url")
    public String cover_img;

    public void setTagId(String tagId) {
        this.tagId = TextUtil.clean(tagId);
    }

    public void setName(String name) {
        this.name = TextUtil.clean(name);
    }

    public void setCover_img(String cover_img) {
        this.cover_img = TextUtil.clean(cover_img);
    }
}
