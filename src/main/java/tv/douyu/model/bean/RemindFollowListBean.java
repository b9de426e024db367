/*
 * Represents one followed room in a reminder list, read by fastjson from keys such as room_id and
 * owner_avatar. The id, avatar and nick fields start as empty strings and cateID as "0"; the rest
 * start null. Values set through the setters for game name, owner uid, category, id, avatar and
 * nick pass through TextUtil.clean first, while launchRemind and the two alias fields are stored
 * as given. Equality and hashing use only the room id, so two entries with the same id count as
 * one in sets and maps.
 */
package tv.douyu.model.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.tencent.tv.qie.util.TextUtil;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

public class RemindFollowListBean implements Serializable {

    @JSONField(name = "room_id")
    private String id = "";
    @JSONField(name = "owner_avatar")
    private String avatar = "";
    @JSONField(name = "nickname")
    private String nick = "";
    @JSONField(name = "cate_id")
    private String cateID = "0";
    @JSONField(name = "game_name")
    private String gameName;
    @JSONField(name = "launch_remind")
    private String launchRemind;
    @JSONField(name = "owner_uid")
    private String owner_uid;
    @JSONField(name = "android_alias_type")
    private String umAliasType;
    @JSONField(name = "android_alias")
    private String umAlias;

    /**
     * The alias setters store the value unchanged, unlike most other setters in this class.
     */
    public void setUmAlias(String umAlias) {
        this.umAlias = umAlias;
    }

    public void setUmAliasType(String umAliasType) {
        this.umAliasType = umAliasType;
    }

    public String getUmAlias() {
        return umAlias;
    }

    public String getUmAliasType() {
        return umAliasType;
    }

    public String getLaunchRemind() {
        return launchRemind;
    }

    public void setLaunchRemind(String launchRemind) {
        this.launchRemind = launchRemind;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        // A value set here goes through TextUtil.clean, not stored raw, so getGameName may differ
        // from the text passed in.
        this.gameName = TextUtil.clean(gameName);
    }

    public String getOwner_uid() {
        return owner_uid;
    }

    public void setOwner_uid(String owner_uid) {
        this.owner_uid = TextUtil.clean(owner_uid);
    }

    public String getCateID() {
        return cateID;
    }

    public void setCateID(String cateID) {
        this.cateID = TextUtil.clean(cateID);
    }

    public String getId() {
        return id;
    }

    /**
     * The id is the sole key for equals and hashCode, so changing it while the bean sits in a
     * HashSet or HashMap leaves it in the wrong bucket.
     */
    public void setId(String id) {
        this.id = TextUtil.clean(id);
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = TextUtil.clean(avatar);
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = TextUtil.clean(nick);
    }

    @Override
    public boolean equals(Object obj) {
        // A null argument gives false and the same reference gives true. Any other type gives
        // false; otherwise EqualsBuilder compares the ids, so two beans whose ids are both null
        // also compare equal.
        return null == obj ? false : this == obj ? true : obj instanceof RemindFollowListBean ? new EqualsBuilder().append(this.getId(), ((RemindFollowListBean) obj).getId()).isEquals() : false;
    }

    @Override
    public int hashCode() {
        // Seeds 17 and 37 feed HashCodeBuilder with only the id, which keeps hashCode in step with
        // equals: beans with equal ids always hash alike.
        return new HashCodeBuilder(17, 37).append(getId()).toHashCode();
    }

}
