/*
 * Holds one entry of a room-viewing history as received from JSON. Fastjson binds each snake_case
 * key named in @JSONField to a String field. Every setter except setShowStyle passes its argument
 * through TextUtil.clean before storing it, so getters return the cleaned text. Equality and
 * hashing depend only on the room id, so two entries for the same room count as one in sets and
 * list lookups, whatever their other fields hold.
 */
package tv.douyu.model.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.tencent.tv.qie.util.TextUtil;

import java.io.Serializable;

public class LiveHistoryBean implements Serializable {

    @JSONField(name = "show_status")
    private String showStatus = null;   //是否直播状态（0，1）
    @JSONField(name = "room_name")
    private String roomName = null; //直播间名称
    @JSONField(name = "cate_id")
    private String cateId = null;  //逻辑分类id
    @JSONField(name = "room_src")
    private String roomSrc = null;  //直播间图片
    /**
     * The field is named id but is read from the room_id key. It is the only field equals and
     * hashCode look at, so changing how it is set changes which entries count as duplicates.
     */
    @JSONField(name = "room_id")
    private String id = null;   //房间id
    @JSONField(name = "cate_type")
    private String cateType = null; //分类类型
    @JSONField(name = "show_id")
    private String showId = null; //场次
    @JSONField(name = "fans")
    private String fans = null;  //关注数量
    /**
     * Read from the short key lt, not from a longer descriptive name.
     */
    @JSONField(name = "lt")
    private String lastTime = null; //最后看到时间
    @JSONField(name = "game_name")
    private String gameName = null;   //主播发布游戏名称
    @JSONField(name = "game_url")
    private String gameUrl = null;       //主播发布游戏url
    /**
     * The nickname key lands here in nincName, not in the nickName field further down.
     */
    @JSONField(name = "nickname")
    private String nincName = null;
    @JSONField(name = "url")
    private String url = null;
    @JSONField(name = "show_time")
    private String showTime = null;
    /**
     * This is the only field without an explicit null initializer, though it still defaults to
     * null. Its setter stores values without cleaning.
     */
    @JSONField(name = "show_style")
    private String showStyle;
    /**
     * nickName is filled from the owner_uid key. The nickname text itself goes to nincName.
     */
    @JSONField(name = "owner_uid")
    private String nickName = null;
    @JSONField(name = "specific_catalog")
    private String specificCatalog = null;
    @JSONField(name = "specific_status")
    private String specificStatus = null;        // 专项场
    @JSONField(name = "vod_quality")
    private String vodQuality = null;
    @JSONField(name = "online")
    private String online = null;
    @JSONField(name = "fake_user_num")
    private String fakeUserNum = null;

    /**
     * Matches on room id alone, using TextUtils.equals, which also treats two null ids as equal.
     * For example, two entries with id "1001" but different room names are equal, and any two
     * entries that both lack an id are also equal to each other.
     */
    @Override
    public boolean equals(Object o) {

        if (this == o) {
            return true;
        }

        // instanceof rejects null and unrelated types, and it also accepts subclasses of this
        // bean.
        if (!(o instanceof LiveHistoryBean)) {
            return false;
        }
        LiveHistoryBean recoBean = (LiveHistoryBean) o;

        return TextUtils.equals(getId(), recoBean.getId());
    }

    /**
     * Kept in step with equals: equal ids give equal String hash codes, and a null id hashes to 0,
     * which matches the rule that two null ids are equal.
     */
    @Override
    public int hashCode() {

        return getId() == null ? 0 : getId().hashCode();
    }

    public String getShowStatus() {
        return showStatus;
    }

    /**
     * Each cleaning setter stores only what TextUtil.clean returns, so how null or odd input ends
     * up depends on that method.
     */
    public void setShowStatus(String showStatus) {
        this.showStatus = TextUtil.clean(showStatus);
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = TextUtil.clean(roomName);
    }

    public String getCateId() {
        return cateId;
    }

    public void setCateId(String cateId) {
        this.cateId = TextUtil.clean(cateId);
    }

    public String getRoomSrc() {
        return roomSrc;
    }

    public void setRoomSrc(String roomSrc) {
        this.roomSrc = TextUtil.clean(roomSrc);
    }

    public String getId() {
        return id;
    }

    /**
     * Because equals compares the stored id, two ids that differ only in what TextUtil.clean
     * changes become the same entry once set.
     */
    public void setId(String id) {
        this.id = TextUtil.clean(id);
    }

    public String getCateType() {
        return cateType;
    }

    public void setCateType(String cateType) {
        this.cateType = TextUtil.clean(cateType);
    }

    public String getShowId() {
        return showId;
    }

    public void setShowId(String showId) {
        this.showId = TextUtil.clean(showId);
    }

    public String getFans() {
        return fans;
    }

    public void setFans(String fans) {
        this.fans = TextUtil.clean(fans);
    }

    public String getLastTime() {
        return lastTime;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = TextUtil.clean(lastTime);
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = TextUtil.clean(gameName);
    }

    public String getGameUrl() {
        return gameUrl;
    }

    public void setGameUrl(String gameUrl) {
        this.gameUrl = TextUtil.clean(gameUrl);
    }

    public String getNincName() {
        return nincName;
    }

    public void setNincName(String nincName) {
        this.nincName = TextUtil.clean(nincName);
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = TextUtil.clean(url);
    }

    public String getShowTime() {
        return showTime;
    }

    public void setShowTime(String showTime) {
        this.showTime = TextUtil.clean(showTime);
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = TextUtil.clean(nickName);
    }

    public String getSpecificCatalog() {
        return specificCatalog;
    }

    public void setSpecificCatalog(String specificCatalog) {
        this.specificCatalog = TextUtil.clean(specificCatalog);
    }

    public String getSpecificStatus() {
        return specificStatus;
    }

    public void setSpecificStatus(String specificStatus) {
        this.specificStatus = TextUtil.clean(specificStatus);
    }


    @Override
    public String toString() {
        return "RecoBean{id='', src='', name=''}";
    }

    public String getShowStyle() {
        return showStyle;
    }

    /**
     * Stores the argument as given, without the TextUtil.clean pass that the other setters apply.
     */
    public void setShowStyle(String showStyle) {
        this.showStyle = showStyle;
    }

    public String getVodQuality() {
        return vodQuality;
    }

    public void setVodQuality(String vodQuality) {
        this.vodQuality = TextUtil.clean(vodQuality);
    }

    public String getOnline() {
        return online;
    }

    public void setOnline(String online) {
        this.online = TextUtil.clean(online);
    }

    public String getFakeUserNum() {
        return fakeUserNum;
    }

    public void setFakeUserNum(String fakeUserNum) {
        this.fakeUserNum = TextUtil.clean(fakeUserNum);
    }
}
