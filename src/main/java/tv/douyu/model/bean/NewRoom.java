/*
 * Carries one live room's details as parsed by fastjson from keys such as room_id and show_status,
 * mostly as strings. Most setters pass values through TextUtil.clean before storing them. Two
 * derived queries read the stored bitrate text: hasBitRate checks whether it is present, and
 * getVideoResolutionState parses it and, when a middle stream exists, takes its value from the
 * app-wide Config. Equality and hashing rest on the room id alone.
 */
package tv.douyu.model.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.util.NumberUtils;
import com.tencent.tv.qie.util.TextUtil;

import java.io.Serializable;
import java.util.ArrayList;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

import tv.douyu.control.api.Config;

/**
 * 新直播间
 */
public class NewRoom implements Serializable
{
	/**
	 * Most string fields start as "" rather than null, so getters such as getId return "" when the
	 * JSON omits the key; fields declared without an initializer, such as fangyan, gameName and
	 * owner_uid, stay null instead.
	 */
	@JSONField(name = "room_id")
	private String id = "";
	@JSONField(name = "room_src")
	private String cover = "";
	@JSONField(name = "show_status")
	private String state = "";
	@JSONField(name = "show_time")
	private String showTime = "";
	@JSONField(name = "owner_avatar")
	private String avatar = "";
	@JSONField(name = "room_name")
	private String name = "";
	@JSONField(name = "online")
	private String online = "";
	@JSONField(name = "nickname")
	private String nick = "";
	@JSONField(name = "show_details")
	private String detail = "";
	@JSONField(name = "fangyan")
	private String fangyan;
	@JSONField(name = "servers")
	private String serverArray = "";
	/**
	 * quality and cateID default to the text "0" rather than to "" when their keys are absent.
	 */
	@JSONField(name = "vod_quality")
	private String quality = "0";
	@JSONField(name = "cate_id")
	private String cateID = "0";
	/**
	 * Among the initialized strings, only fans starts as null; getFansCount hands that value to
	 * NumberUtils.parseLong unchanged.
	 */
	@JSONField(name = "fans")
	private String fans = null;
	@JSONField(name = "url")
	private String roomUrl = "";
	@JSONField(name = "rtmp_multi_bitrate")
	private String bitrate = "";
	@JSONField(name = "game_url")
	private String gameUrl = "";
	@JSONField(name = "game_name")
	private String gameName;
	@JSONField(name = "owner_uid")
	private String owner_uid;
	@JSONField(name = "owner_weight")
	private String owerWeight;
	@JSONField(name = "cate_type")
	public String cateType;
	@JSONField(name = "pay_info")
	public PayInfo pay_info;
	@JSONField(name = "has_guess")
	private int hasGuess; // 查询主播是否设置过竞猜 游戏(1)：已设置竞猜， 娱乐(2)：已设置竞猜
	@JSONField(name = "official_status")
	public int officialStatus; // =1有效官宣
	@JSONField(name = "show_style")
	public String showStyle; // 样式
	@JSONField(name = "official_message")
	public String officialMessage;
	@JSONField(name = "is_has_guess")
	public int isHasGuess;// 1表示开播用户设置过竞猜
	@JSONField(name = "ranking_num")
	public int rankNum; // 粉丝排名,排名为0时不显示
	public String room_src_square;
	@JSONField(name = "room_src_square")
	public String roomSrcSquare;
	@JSONField(name = "gift")
	private ArrayList<GiftBean> gifts;
	@JSONField(name = "prop")
	private ArrayList<GiftBean> props;
	@JSONField(name = "ad_info")
	public AdInfoBean adInfo;
	/**
	 * 游戏icon
	 */
	@JSONField(name = "game_icon_url")
	private String game_icon_url;

	public String getCateType() {
		return cateType;
	}

	public void setCateType(String cateType) {
		this.cateType = cateType;
	}

	public int getHasGuess() {
		return hasGuess;
	}

	public void setHasGuess(int hasGuess) {
		this.hasGuess = hasGuess;
	}

	public int getIsHasGuess() {
		return isHasGuess;
	}

	public void setIsHasGuess(int isHasGuess) {
		this.isHasGuess = isHasGuess;
	}

	public ArrayList<GiftBean> getGifts() {
		return gifts;
	}

	public void setGifts(ArrayList<GiftBean> gifts) {
		this.gifts = gifts;
	}

	public ArrayList<GiftBean> getProps() {
		return props;
	}

	public void setProps(ArrayList<GiftBean> props) {
		this.props = props;
	}

	public String getOwerWeight() {
		return owerWeight;
	}

	public void setOwerWeight(String owerWeight) {
		this.owerWeight = owerWeight;
	}

	public String getGameName() {
		return gameName;
	}

	/**
	 * This setter and the string setters below it clean their input through TextUtil.clean, except
	 * setFangyan and setGame_icon_url; setCateType and setOwerWeight above store their values
	 * unchanged.
	 */
	public void setGameName(String value) {
		this.gameName = TextUtil.clean(value);
	}

	public String getOwner_uid() {
		return owner_uid;
	}

	public void setOwner_uid(String value) {
		this.owner_uid = TextUtil.clean(value);
	}

	public String getBitrate() {
		return bitrate;
	}

	public void setBitrate(String value) {
		this.bitrate = TextUtil.clean(value);
	}

	public String getFans() {
		return fans;
	}

	/**
	 * 使用工具包解析粉丝数
	 */
	public long getFansCount() {
		// Parsing happens on every call and nothing is cached, so a later setFans changes the
		// result.
		return NumberUtils.parseLong(fans);
	}

	public void setFans(String value) {
		this.fans = TextUtil.clean(value);
	}

	public String getCateID() {
		return cateID;
	}

	public void setCateID(String value) {
		this.cateID = TextUtil.clean(value);
	}

	public String getState() {
		return state;
	}

	public void setState(String value) {
		this.state = TextUtil.clean(value);
	}

	public String getShowTime() {
		return showTime;
	}

	public void setShowTime(String value) {
		this.showTime = TextUtil.clean(value);
	}

	public String getQuality() {
		return quality;
	}

	public void setQuality(String value) {
		this.quality = TextUtil.clean(value);
	}

	public String getOnline() {
		return online;
	}

	public void setOnline(String value) {
		this.online = TextUtil.clean(value);
	}

	public String getRoomUrl() {
		return roomUrl;
	}

	public void setRoomUrl(String value) {
		this.roomUrl = TextUtil.clean(value);
	}

	public String getGameUrl() {
		return gameUrl;
	}

	public void setGameUrl(String value) {
		this.gameUrl = TextUtil.clean(value);
	}

	public String getId() {
		return id;
	}

	public void setId(String value) {
		this.id = TextUtil.clean(value);
	}

	public String getCover() {
		return cover;
	}

	public void setCover(String value) {
		this.cover = TextUtil.clean(value);
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String value) {
		this.avatar = TextUtil.clean(value);
	}

	public String getName() {
		return name;
	}

	public void setName(String value) {
		this.name = TextUtil.clean(value);
	}

	public String getNick() {
		return nick;
	}

	public void setNick(String value) {
		this.nick = TextUtil.clean(value);
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String value) {
		this.detail = TextUtil.clean(value);
	}

	public String getFangyan() {
		return fangyan;
	}

	public void setFangyan(String fangyan) {
		this.fangyan = fangyan;
	}

	public String getServerArray() {
		return serverArray;
	}

	public void setServerArray(String value) {
		this.serverArray = TextUtil.clean(value);
	}

	public String getGame_icon_url() {
		return game_icon_url;
	}

	public void setGame_icon_url(String game_icon_url) {
		this.game_icon_url = game_icon_url;
	}

	/**
	 * Returns false when owner_uid is null, and also when uid is null, because String.equals(null)
	 * is false; owner_uid "42" with uid "42" gives true.
	 */
	public boolean isOwnerRoom(String uid) {
		return owner_uid != null && owner_uid.equals(uid);
	}

	/**
	 * True only for text that is not null, not empty and not exactly "[]"; "[]" counts as no
	 * bitrate, while any other text, even " [ ]", counts as present.
	 */
	public boolean hasBitRate() {
		return !TextUtils.isEmpty(bitrate) && !"[]".equals(bitrate);
	}

	/**
	 * 获取视频的状态，没有多码率 middle 时为 2
	 */
	public int getVideoResolutionState()
	{
		// 2 is the result whenever no usable middle stream is found, as the method's doc states.
		int videoResolutionState = 2;
		if (hasBitRate())
		{
			// The text is parsed afresh on each call, and once hasBitRate passes it must parse as
			// a JSON object for the key lookup to run.
			JSONObject jsonObject = JSON.parseObject(this.getBitrate());
			// Both checks are needed because a middle key whose value is null or empty still falls
			// through to 2; {"middle":""} returns 2, while {"middle":"x"} returns the Config
			// value.
			if (jsonObject.containsKey("middle") && !TextUtils.isEmpty(jsonObject.getString("middle")))
			{
				// The state then comes from the shared Config built on the application instance,
				// so it reflects a setting held outside this bean.
				Config config = Config.getInstance(SoraApplication.getInstance());

				videoResolutionState = config.getVideo_resolution_state();
			}
		}
		return videoResolutionState;
	}

	@Override
	public boolean equals(Object object) {

		if (this == object)
			return true;

		// instanceof also rejects null, so equals(null) returns false.
		if (!(object instanceof NewRoom)) {

			return false;
		}

		NewRoom other = (NewRoom) object;

		EqualsBuilder builder = new EqualsBuilder();

		// Only id is compared, so two rooms with the same id but different names or states are
		// equal; since id defaults to "", two beans that were never given an id also compare
		// equal.
		builder.append(this.getId(), other.getId());

		return builder.isEquals();
	}

	@Override
	public int hashCode() {

		// Hashes the same single field that equals compares, so equal rooms share a hash code and
		// a HashSet keeps one room per id; 17 and 37 are the odd seed and multiplier that
		// HashCodeBuilder requires.
		HashCodeBuilder builder = new HashCodeBuilder(17, 37);

		builder.append(getId());

		return builder.toHashCode();
	}
}
