/*
 * Serializable model of one live room entry, with keys mapped by @JSONField onto public and
 * private fields. Identity rests on the room id alone: equals and hashCode both read getId, so two
 * beans with the same id are equal whatever else they hold. Some setters pass their value through
 * TextUtil.clean before storing it, while others store it unchanged. toString prints a chosen
 * subset of the fields.
 */
package tv.douyu.model.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.tencent.tv.qie.room.model.bean.GoldRankBean;
import com.tencent.tv.qie.ui.theme.RoomThemeInfoBean;
import com.tencent.tv.qie.util.TextUtil;

import java.io.Serializable;
import java.util.List;

public class LiveBean implements Serializable {
    @JSONField(name = "anchor_data")
    private List<AnchorDataBean> anchorData;
    /**
     * bottom_tags, fangyan, index and raffling_name have no annotation, so they use their own
     * names as keys.
     */
    public String bottom_tags;
    @JSONField(name = "cate_id")
    private String cateId;
    @JSONField(name = "cate_type")
    private String cateType = null;
    @JSONField(name = "data_type")
    private int dataType;
    public String fangyan;
    @JSONField(name = "game_desc")
    public String gameDesc;
    @JSONField(name = "game_id")
    public String gameId;
    @JSONField(name = "game_name")
    private String gameName;
    @JSONField(name = "game_src")
    public String gameSrc;
    @JSONField(name = "gold_rank")
    public GoldRankBean goldRank;
    @JSONField(name = "has_theme")
    public int hasTheme;
    public int index;
    @JSONField(name = "left_icon_type")
    public int leftIconType;
    @JSONField(name = "nickname")
    private String nick = null;
    @JSONField(name = "room_hotv")
    private String online = null;
    @JSONField(name = "owner_uid")
    private String ownerId = null;
    @JSONField(name = "room_id")
    private String id = null;
    /**
     * micPkStatus and pubPkStatus start as the string "0", so a fresh bean reads "0" for both
     * until they are assigned.
     */
    @JSONField(name = "micpk_status")
    public String micPkStatus = "0";
    @JSONField(name = "room_name")
    private String name = null;
    @JSONField(name = "qiecard")
    public String qiecard;
    @JSONField(name = "raffling")
    public int raffling;
    public String raffling_name;
    @JSONField(name = "room_src_square")
    private String roomSrcSquare = null;
    @JSONField(name = "room_src")
    private String src = null;
    @JSONField(name = "show_style")
    public String showStyle;
    @JSONField(name = "show_type")
    public int showType;
    @JSONField(name = "pubpk_status")
    public String pubPkStatus = "0";
    @JSONField(name = "theme_info")
    public RoomThemeInfoBean themeInfo;
    @JSONField(name = "type")
    private String type = null;
    @JSONField(name = "video_format_time")
    public String videoFormatTime;

    /**
     * Equality compares only the ids. TextUtils.equals treats two null ids as equal, so beans
     * without an id all compare equal to each other.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LiveBean)) {
            return false;
        }
        return TextUtils.equals(getId(), ((LiveBean) obj).getId());
    }

    public List<AnchorDataBean> getAnchorData() {
        return this.anchorData;
    }

    public String getCateId() {
        return this.cateId;
    }

    public String getCateType() {
        return this.cateType;
    }

    public int getDataType() {
        return this.dataType;
    }

    public String getGameName() {
        return this.gameName;
    }

    public String getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public String getNick() {
        return this.nick;
    }

    public String getOnline() {
        return this.online;
    }

    public String getOwnerId() {
        return this.ownerId;
    }

    public String getRoomSrcSquare() {
        return this.roomSrcSquare;
    }

    public String getSrc() {
        return this.src;
    }

    public String getType() {
        return this.type;
    }

    public String getVideoFormatTime() {
        return this.videoFormatTime;
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0, which agrees with equals treating null ids as equal. Changing the
        // id while the bean is in a hash set or used as a map key breaks later lookups.
        return getId() == null ? 0 : getId().hashCode();
    }

    public void setAnchorData(List<AnchorDataBean> anchorData) {
        this.anchorData = anchorData;
    }

    public void setCateId(String cateId) {
        this.cateId = cateId;
    }

    public void setCateType(String cateType) {
        this.cateType = cateType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    /**
     * gameName, id, name, nick, online, ownerId and src pass through TextUtil.clean. cateId,
     * cateType, dataType, roomSrcSquare, type and videoFormatTime are stored exactly as given.
     */
    public void setGameName(String gameName) {
        this.gameName = TextUtil.clean(gameName);
    }

    /**
     * equals and hashCode compare the cleaned id. Two raw ids that clean to the same text
     * therefore produce equal beans with equal hashes.
     */
    public void setId(String id) {
        this.id = TextUtil.clean(id);
    }

    public void setName(String name) {
        this.name = TextUtil.clean(name);
    }

    public void setNick(String nick) {
        this.nick = TextUtil.clean(nick);
    }

    public void setOnline(String online) {
        this.online = TextUtil.clean(online);
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = TextUtil.clean(ownerId);
    }

    /**
     * Unlike setSrc, this setter stores the value without cleaning.
     */
    public void setRoomSrcSquare(String roomSrcSquare) {
        this.roomSrcSquare = roomSrcSquare;
    }

    public void setSrc(String src) {
        this.src = TextUtil.clean(src);
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVideoFormatTime(String videoFormatTime) {
        this.videoFormatTime = videoFormatTime;
    }

    @Override
    public String toString() {
        // The fields are printed in a fixed order that differs from declaration order. Some
        // fields, such as gameDesc, gameId, goldRank and themeInfo, are left out. anchorData is
        // printed through the list's own toString.
        return "LiveBean{type='" + this.type + "', id='" + this.id + "', src='" + this.src + "', cate_id='" + this.cateId + "', name='" + this.name + "', nick='" + this.nick + "', ownerId='" + this.ownerId + "', online='" + this.online + "', gameName='" + this.gameName + "', roomSrcSquare='" + this.roomSrcSquare + "', showStyle='" + this.showStyle + "', video_format_time='" + this.videoFormatTime + "', fangyan='" + this.fangyan + "', cateType='" + this.cateType + "', show_type=" + this.showType + ", raffling=" + this.raffling + ", anchor_data=" + this.anchorData + ", data_type=" + this.dataType + '}';
    }
}
