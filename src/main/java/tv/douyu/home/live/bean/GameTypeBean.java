/*
 * Bean for a category tag read from JSON, where the annotated snake_case keys map onto camelCase
 * fields and the childs key nests more beans of the same type as subcategories. Equality and
 * hashing both rest on tagId alone, so sets and maps treat two beans as the same category whenever
 * their tag ids match.
 */
package tv.douyu.home.live.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class GameTypeBean implements Serializable {
    @JSONField(name = "tag_id")
    public String tagId;
    @JSONField(name = "tag_name")
    public String tagName;
    @JSONField(name = "icon_url")
    public String iconUrl;
    @JSONField(name = "icon60_url")
    public String icon60Url;
    /**
     * 分类推荐的图片url地址
     */
    public String banner_url;

    /**
     * 房间来源
     */
    @JSONField(name = "room_src_type")
    public String roomSrcType;

    //二级分类
    @JSONField(name = "childs")
    public List<GameTypeBean> childTameTypes;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass rather than using instanceof means an instance of a subclass is never
        // equal to a plain GameTypeBean.
        if (o == null || getClass() != o.getClass()) return false;
        GameTypeBean that = (GameTypeBean) o;
        // Only tagId counts, so two beans with the same id but different names or icons are equal,
        // and two beans with null ids are also equal.
        return Objects.equals(tagId, that.tagId);
    }

    @Override
    public int hashCode() {
        // Hashes the same single field that equals compares, keeping the two consistent; with one
        // element a null tagId hashes to 31.
        return Objects.hash(tagId);
    }

    @Override
    public String toString() {
        // Child categories print through the list's toString, which calls this method on each
        // child, so nested levels appear inline.
        return "GameTypeBean{" +
                "tagId='" + tagId + '\'' +
                ", tagName='" + tagName + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                ", icon60Url='" + icon60Url + '\'' +
                ", banner_url='" + banner_url + '\'' +
                ", roomSrcType='" + roomSrcType + '\'' +
                ", childTameTypes=" + childTameTypes +
                '}';
    }
}
