/*
 * Holds one live room as the server's JSON describes it, with fastjson @JSONField names mapping
 * keys such as room_id, cdns or rtmp_multi_bitrate onto differently named fields. Most members are
 * plain getters and setters, and the logic sits in a few helpers. getFansCount parses the fans
 * string, isOwnerRoom compares the owner id, and hasBitRate gates getVideoUrl, which builds the
 * stream address from rtmpUrl plus either a bitrate entry or rtmpLive. Equality and hashing depend
 * only on the room id, and toRoomBean converts to the other RoomBean type through a JSON round
 * trip.
 */
package tv.douyu.model.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import com.torvevia.leguess.bean.RoomSchemeInfoBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RoomBean implements Serializable {
    /**
     * Quality codes for getVideoUrl: LD picks the middle bitrate entry and HD picks middle2. SD,
     * like any other value, matches no case there and gets the default rtmpUrl/rtmpLive address.
     */
    public static final int LD = 0;
    public static final int HD = 1;
    public static final int SD = 2;//超清

    @JSONField(name = "scheme_info")
    public RoomSchemeInfoBean scheme_info;
    /**
     * 比赛状态 0：无赛事 1：赛事开场 2：赛事中
     */
    @JSONField(name = "is_conn_match")
    private String matchId;


    public static final String MATCH_ID_NO_PK = "0";

    public String getLineId() {
        return lineId;
    }

    public void setLineId(String lineId) {
        this.lineId = lineId;
    }

    public String getShowId() {
        return show_id;
    }

    public void setShowId(String show_id) {
        this.show_id = show_id;
    }

    /**
     * 线路id
     */
    @JSONField(name = "line_id")
    private String lineId;

    @JSONField(name = "show_id")
    private String show_id;

    public int show_type;


    public String getMatchId() {
        return matchId;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    /**
     * 房间弹幕的行为限制 主要通过数组id来过滤视频直播间的礼物显示
     */
    @JSONField(name = "hide_gifts")
    private List<Integer> hide_gifts;

    public List<Integer> getHide_gifts() {
        return hide_gifts;
    }

    public void setHide_gifts(List<Integer> hide_gifts) {
        this.hide_gifts = hide_gifts;
    }

    /**
     * 新入场房间  参数  cate_type  回看  REPLAY
     */
    @JSONField(name = "cate_type")
    public String cateType;

    @JSONField(name = "fangyan")
    private String fangyan;//房间语言
    @JSONField(name = "owner_uid")
    private String owner_uid;//主播id
    @JSONField(name = "cdns")
    private ArrayList<String> lines;//房间线路选择
    @JSONField(name = "gift")
    private ArrayList<GiftBean> gifts;
    @JSONField(name = "prop")
    private ArrayList<GiftBean> props;

    public String rtmp_cdn;//保存主播流类型
    public int is_cp_play;//保存是否为1080p(至尊)

    public String getCateType() {
        return cateType;
    }

    public void setCateType(String cateType) {
        this.cateType = cateType;
    }

    /**
     * 是否存在集锦
     */
    @JSONField(name = "has_guess")
    private int hasGuess;

    public int getHasGuess() {
        return hasGuess;
    }

    public void setHasGuess(int hasGuess) {
        this.hasGuess = hasGuess;
    }

    @JSONField(name = "special_url")
    private String special_url;

    /**
     * Reads isHasGuess (key is_has_guess), which is a different field from hasGuess (key
     * has_guess); the two are set independently and can disagree.
     */
    public int getIsHasGuess() {
        return isHasGuess;
    }

    public void setIsHasGuess(int isHasGuess) {
        this.isHasGuess = isHasGuess;
    }

    @JSONField(name = "owner_weight")
    private String owerWeight;//主播的体重信息

    @JSONField(name = "micpk_is_exists") //视频连麦pk连接状态
    private String isMicPKExists;
    /**
     * 语音连麦pk状态   0开始前 1 进行中 2 已结束
     */
    @JSONField(name = "micpk_status")
    private String pkStatus;

    /**
     * 语音连麦打开状态 0 关闭 1 打开
     */
    @JSONField(name = "micpk_open")
    private String pkOpen;


    /**
     * 房间顶部分类标签别名
     */
    @JSONField(name = "child_name")
    public String childName;

    /**
     * 房间顶部分类标签ID
     */
    @JSONField(name = "child_id")
    public String childId;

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

    /**
     * Returns the stored list itself, so any change a caller makes to it also changes this bean's
     * lines.
     */
    public ArrayList<String> getLines() {
        return lines;
    }

    public void setLines(ArrayList<String> lines) {
        this.lines = lines;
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

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    @JSONField(name = "game_icon_url")
    private String game_icon_url;//弹幕显示的游戏icon

    public String getOwner_uid() {
        return owner_uid;
    }

    public void setOwner_uid(String owner_uid) {
        this.owner_uid = owner_uid;
    }

    //游戏分类名字
    @JSONField(name = "game_name")
    private String gameName;

    /**
     * This and the mapped strings after it start as empty strings (quality and cateID as "0"), so
     * their getters return non-null values when the JSON omits the key. fans below starts as null
     * instead.
     */
    @JSONField(name = "room_id")
    private String id = "";//房间号
    @JSONField(name = "room_src")
    private String cover = "";//封面

    @JSONField(name = "show_status")
    private String state = "";//直播状态,1表示在直播,2表示不在直播

    @JSONField(name = "show_time")
    private String showTime = "";//开播时间,单位毫秒

    @JSONField(name = "owner_avatar")
    private String avatar = "";//头像

    @JSONField(name = "room_name")
    private String name = "";//房间title

    @JSONField(name = "room_hotv")
    private String online = "";//当前在看人数

    @JSONField(name = "nickname")
    private String nick = "";//主播昵称

    @JSONField(name = "show_details")
    private String detail = "";//房间详情

    @JSONField(name = "rtmp_url")
    private String rtmpUrl = "";//rtmp流地址URL

    @JSONField(name = "rtmp_live")
    private String rtmpLive = "";//rtmp流

    @JSONField(name = "servers")
    private String serverArray = "";//弹幕服务器列表

    @JSONField(name = "vod_quality")
    private String quality = "0";

    @JSONField(name = "cate_id")
    private String cateID = "0";//分类ID,客户端检查状态返回时返回分类ID

    /**
     * Starting as null means getFansCount reports 0 until a fans value is set.
     */
    @JSONField(name = "fans")
    private String fans = null;//客户端检查状态返回时返回粉丝数

    @JSONField(name = "url")
    private String roomUrl = "";


    /**
     * Stored as raw JSON text: hasBitRate checks it, and getVideoUrl parses it again on each call
     * rather than keeping a parsed object.
     */
    @JSONField(name = "rtmp_multi_bitrate")
    private String bitrate = "";//多码率支持


    @JSONField(name = "minip_cate_id")
    private String miniProgramCateId;//小程序cold

    @JSONField(name = "game_url")
    private String gameUrl = "";

    public String getBitrate() {
        return bitrate;
    }

    public void setBitrate(String bitrate) {
        this.bitrate = bitrate;
    }

    public String getFans() {
        return fans;
    }

    //设置默认粉丝数量
    public long getFansCount() {
        // Parses fans into a count and falls back to 0 when it is not a plain integer. For
        // example, "1200" gives 1200, while null, "" or "1.2k" make Long.parseLong throw
        // NumberFormatException, which is printed and swallowed, leaving 0.
        long att = 0;
        try {
            att = Long.parseLong(fans);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return att;
    }

    public void setFans(String fans) {
        this.fans = fans;
    }

    public String getCateID() {
        return cateID;
    }

    public void setCateID(String cateID) {
        this.cateID = cateID;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getShowTime() {
        return showTime;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }

    public String getQuality() {
        return quality;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public String getOnline() {
        return online;
    }

    public void setOnline(String online) {
        this.online = online;
    }

    public String getRoomUrl() {
        return roomUrl;
    }

    public void setRoomUrl(String roomUrl) {
        this.roomUrl = roomUrl;
    }

    public String getGameUrl() {
        return gameUrl;
    }

    public void setGameUrl(String gameUrl) {
        this.gameUrl = gameUrl;
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * 黄金排名信息
     */
    @JSONField(name = "gold_rank")
    private GoldRankBean goldRank;

    public GoldRankBean getGoldRank() {
        return goldRank;
    }

    public void setGoldRank(GoldRankBean goldRank) {
        this.goldRank = goldRank;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getRtmpUrl() {
        return rtmpUrl;
    }

    public void setRtmpUrl(String rtmpUrl) {
        this.rtmpUrl = rtmpUrl;
    }

    public String getRtmpLive() {
        return rtmpLive;
    }

    public String getFangyan() {
        return fangyan;
    }

    public void setFangyan(String fangyan) {
        this.fangyan = fangyan;
    }

    public void setRtmpLive(String rtmpLive) {
        this.rtmpLive = rtmpLive;
    }

    public String getServerArray() {
        return serverArray;
    }

    public void setServerArray(String serverArray) {
        this.serverArray = serverArray;
    }

    public String getGame_icon_url() {
        return game_icon_url;
    }

    public void setGame_icon_url(String game_icon_url) {
        this.game_icon_url = game_icon_url;
    }

    /**
     * True only when owner_uid is set and equals uid exactly; a null owner_uid, a null uid or any
     * other string gives false.
     */
    public boolean isOwnerRoom(String uid) {
        return owner_uid != null ? owner_uid.equals(uid) : false;
    }


    @JSONField(name = "room_style")
    public RoomStyleBean roomStyle;

    @JSONField(name = "ranking_num")
    public int rankNum;//主播粉丝总榜排名

    @JSONField(name = "user_chat_level")
    private RoomLevelBean userChatLevel;

    public RoomLevelBean getUserChatLevel() {
        return userChatLevel;
    }

    public void setUserChatLevel(RoomLevelBean userChatLevel) {
        this.userChatLevel = userChatLevel;
    }

    public String getMiniProgramCateId() {
        return miniProgramCateId;
    }

    public void setMiniProgramCateId(String miniProgramCateId) {
        this.miniProgramCateId = miniProgramCateId;
    }

    public RoomSchemeInfoBean getScheme_info() {
        return scheme_info;
    }

    public void setScheme_info(RoomSchemeInfoBean scheme_info) {
        this.scheme_info = scheme_info;
    }

    /**
     * A bitrate string counts as present unless it is null, empty or the literal empty array "[]";
     * any other text is handed to the parse in getVideoUrl.
     */
    public boolean hasBitRate(){
        return !TextUtils.isEmpty(bitrate) && !"[]".equals(bitrate);
    }

    /**
     * Builds the stream address for a quality type. With rtmpUrl "R", rtmpLive "L" and bitrate
     * {"middle":"m1","middle2":"m2"}, LD yields "R/m1", HD yields "R/m2" and SD yields "R/L". With
     * no bitrate, or one without a non-empty middle, every type yields "R/L".
     */
    public String getVideoUrl(int type){
        if (hasBitRate()) {
            String bitRate = getBitrate();
            JSONObject json = JSON.parseObject(bitRate);
            // middle is checked for every type, so without it even an HD request with a valid
            // middle2 falls back to rtmpLive.
            if (!json.containsKey("middle") || TextUtils.isEmpty(json.getString("middle"))){
                return getRtmpUrl() + "/" + getRtmpLive();
            }
            // Each chosen entry gets its own leading slash, so the result reads rtmpUrl/entry
            // without a separator being added later.
            String url = null;
            switch (type) {
                case LD:
                    url = "/" + json.getString("middle");
                    break;
                case HD:
                    // An empty or missing middle2 sets url to null rather than "/", which sends HD
                    // to the rtmpLive fallback instead of returning rtmpUrl with a bare trailing
                    // slash.
                    url = TextUtils.isEmpty(json.getString("middle2")) ? null : "/" + json.getString("middle2");
                    break;
            }
            // url is empty when type matched neither case, or when HD has no usable "middle2" entry.
            if (TextUtils.isEmpty(url)) {
                return getRtmpUrl() + "/" + getRtmpLive();
            }
            return getRtmpUrl() + url;
        }
        // Reached when hasBitRate is false, so the address is rtmpUrl and rtmpLive joined by a
        // slash whatever the type.
        return getRtmpUrl() + "/" + getRtmpLive();
    }

    @JSONField(name = "room_src_square")
    public String roomSrcSquare;//房间左上角icon地址

    public String room_src_square;//房间活动入口

    @JSONField(name = "is_has_guess")
    public int isHasGuess;//房间集锦状态 0:没有集锦,1:有集锦

    @JSONField(name = "official_status")
    public int officialStatus;//【针对直接房间】新增官方直播标识 0:为非官方 1:为官方

    @JSONField(name = "official_message")// 【针对直接房间】官方直播 展示文本 目前为“官方直播”
    public String officialMessage;//官方直播  展示文本 目前为“官方直播”

    @JSONField(name = "tab_config")
    public List<RoomTabBean> tabConfig;//游戏配置按钮

    @JSONField(name = "has_theme")
    public int hasTheme;

    @JSONField(name = "theme_info")
    public RoomThemeBean themeInfo;

    @JSONField(name = "ad_info")
    public AdInfoBean adInfo;

    @JSONField(name = "show_style")
    public String showStyle;
    /**
     * 连麦pk状态
     */
    @JSONField(name = "pubpk_is_exists")
    private String isPubExists;

    public String getIsMicPKExists() {
        return isMicPKExists;
    }

    public void setIsMicPKExists(String isMicPKExists) {
        this.isMicPKExists = isMicPKExists;
    }

    public String getPkStatus() {
        return pkStatus;
    }

    public void setPkStatus(String pkStatus) {
        this.pkStatus = pkStatus;
    }

    public String getPkOpen() {
        return pkOpen;
    }

    public void setPkOpen(String pkOpen) {
        this.pkOpen = pkOpen;
    }

    public String getIsPubExists() {
        return isPubExists;
    }

    public void setIsPubExists(String isPubExists) {
        this.isPubExists = isPubExists;
    }

    public String getPubPKStatus() {
        return pubPKStatus;
    }

    public void setPubPKStatus(String pubPKStatus) {
        this.pubPKStatus = pubPKStatus;
    }

    /**
     * 是否连麦PK中
     */
    @JSONField(name = "pubpk_status")
    private String pubPKStatus;

    public String getSpecial_url() {
        return special_url;
    }

    public void setSpecial_url(String special_url) {
        this.special_url = special_url;
    }

    public String cp_msg;

    /**
     * Two beans are equal when their room ids match under TextUtils.equals, whatever their other
     * fields hold; two null ids count as equal and a null against a non-null id does not. Lookups
     * in lists or sets therefore treat a refreshed copy of a room as the same entry.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj instanceof RoomBean) {
            RoomBean roomBean = (RoomBean) obj;
            return TextUtils.equals(getId(), roomBean.getId());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes the same id that equals compares, so equal beans always land in the same hash
        // bucket.
        return getId().hashCode();
    }

    /**
     * The same room in the current bean shape, for code that takes it: every field is carried
     * into its room info under the same JSON name.
     */
    public com.tencent.tv.qie.room.model.bean.RoomBean toRoomBean() {
        com.tencent.tv.qie.room.model.bean.RoomBean bean = new com.tencent.tv.qie.room.model.bean.RoomBean();
        // Serializes this bean to JSON and parses that text as RoomInfo, so values travel by their
        // JSON key names. The new bean gets freshly built objects instead of references to this
        // bean's lists or nested beans.
        bean.setRoomInfo(JSON.parseObject(JSON.toJSONString(this), com.tencent.tv.qie.room.model.bean.RoomInfo.class));
        return bean;
    }
}
