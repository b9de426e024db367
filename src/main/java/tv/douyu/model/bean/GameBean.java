/*
 * Holds one game category or tag from JSON. Every string field starts as "" and every setter
 * passes its input through TextUtil.clean before storing it, so the getters return the
 * already-cleaned value. Two notions of sameness exist: equals and hashCode look only at tag_id,
 * while isSame compares six of the text fields. The typeId selector and the int count are kept
 * alongside the JSON fields.
 */
package tv.douyu.model.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.tencent.tv.qie.util.TextUtil;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

public class GameBean implements Serializable {
    @JSONField(name = "cate_id")
    private String cate_id = "";
    @JSONField(name = "tag_id")
    private String tag_id = "";
    @JSONField(name = "short_name")
    private String shortName = "";
    @JSONField(name = "tag_name")
    private String tagName = "";
    @JSONField(name = "pic_url")
    private String url = "";
    @JSONField(name = "game_src")
    private String src = "";
    @JSONField(name = "icon_url")
    private String icon = "";
    @JSONField(name = "online_room")
    private String online = "";
    /**
     * Defaults to 0 when "count" is absent; it is the only numeric field and is stored without
     * cleaning.
     */
    @JSONField(name = "count")
    private int count;

    /**
     * Has no JSON key, so it keeps TAG_ID unless setTypeId changes it.
     */
    private TypeID typeId = TypeID.TAG_ID;

    public TypeID getTypeId() {
        return typeId;
    }

    public void setTypeId(TypeID typeID) {
        this.typeId = typeID;
    }

    public String getCate_id() {
        return cate_id;
    }

    public void setCate_id(String id) {
        this.cate_id = TextUtil.clean(id);
    }

    public String getTag_id() {
        return tag_id;
    }

    public void setTag_id(String tag_id) {
        this.tag_id = TextUtil.clean(tag_id);
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = TextUtil.clean(url);
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = TextUtil.clean(src);
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = TextUtil.clean(icon);
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = TextUtil.clean(shortName);
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = TextUtil.clean(tagName);
    }

    public String getOnline() {
        return online;
    }

    public void setOnline(String online) {
        this.online = TextUtil.clean(online);
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null argument fails this instanceof check, so equals(null) returns false.
        if (!(obj instanceof GameBean)) {
            return false;
        }
        GameBean game = (GameBean) obj;
        // Beans match on tag_id alone; two tags with equal tag_id but different names are still
        // equal here, unlike in isSame.
        return new EqualsBuilder().append(getTag_id(), game.getTag_id()).isEquals();
    }

    /**
     * Stricter than equals: it needs tag_id, cate_id, shortName, tagName, src and icon all to
     * match, and it ignores url, online, count and typeId. A null argument gives false. This
     * bean's own fields are dereferenced directly, so they must be non-null; the "" defaults cover
     * fields that were never set.
     */
    public boolean isSame(GameBean game) {
        return (game != null
                && tag_id.equals(game.tag_id)
                && cate_id.equals(game.cate_id)
                && shortName.equals(game.shortName)
                && tagName.equals(game.tagName)
                && src.equals(game.src)
                && icon.equals(game.icon));
    }

    @Override
    public int hashCode() {
        // Uses tag_id only, matching equals; an empty tag_id hashes to 17*37+0 = 629.
        return new HashCodeBuilder(17, 37).append(getTag_id()).toHashCode();
    }

    /**
     * The three values that typeId can hold, named after the shortName, cate_id and tag_id fields.
     */
    public static enum TypeID {
        SHORT_NAME,
        CATE_ID,
        TAG_ID
    }
}
