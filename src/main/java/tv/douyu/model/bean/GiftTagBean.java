/*
 * Holds a gift's tag details: a name picture, two links, a relation, a type and a tag link, each
 * bound to a snake_case JSON key through @JSONField on public fields.
 */
package tv.douyu.model.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class GiftTagBean implements Serializable {
    @JSONField(name = "tag_name_pic")
    public String tagNamePic;
    @JSONField(name = "s_link")
    public String sLink;
    @JSONField(name = "h_link")
    public String hLink;
    @JSONField(name = "tag_relation")
    public String tagRelation;
    @JSONField(name = "tag_type")
    public String tagType;
    @JSONField(name = "tag_link")
    public String tagLink;
}
