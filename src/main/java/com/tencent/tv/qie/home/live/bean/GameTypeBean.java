/*
 * Holds one live category as parsed by fastjson, including its icon, name, source type and nested
 * child categories. Two instances are equal exactly when their tagId values are equal.
 */
package com.tencent.tv.qie.home.live.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class GameTypeBean implements Serializable {
    @JSONField(name = "tag_id")
    public String tagId;

    @JSONField(name = "tag_name")
    public String tagName;

    @JSONField(name = "icon60_url")
    public String icon60Url;

    @JSONField(name = "room_src_type")
    public String roomSrcType;

    /**
     * Nested child categories use the same type and come from the "childs" key. They may be
     * absent, in which case the field is null.
     */
    @JSONField(name = "childs")
    public ArrayList<GameTypeBean> childTameTypes;

    /**
     * This field has no JSONField annotation, so fastjson matches it by the field name
     * home_cate_url.
     */
    public String home_cate_url;

    /**
     * Only tagId is compared. For example, two beans with tagId "5" but different names are equal,
     * and two beans with null tagIds are also equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        GameTypeBean that = (GameTypeBean) o;
        return Objects.equals(tagId, that.tagId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(tagId);
    }

    @NotNull
    @Override
    public String toString() {
        // home_cate_url is left out of this text. The child list is printed recursively through
        // each child's own toString.
        return "GameTypeBean{" +
                "tagId='" + tagId + '\'' +
                ", tagName='" + tagName + '\'' +
                ", icon60Url='" + icon60Url + '\'' +
                ", roomSrcType='" + roomSrcType + '\'' +
                ", childTameTypes=" + childTameTypes +
                '}';
    }
}
