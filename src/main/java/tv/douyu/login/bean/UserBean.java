/*
 * Holds a user's account data as returned by login and passed to UserInfoManager.saveUserInfo. It
 * implements Serializable and is mapped to JSON with fastjson. Most fields are private with getter
 * and setter pairs; @JSONField binds a JSON key to a field whose Java name differs, such as
 * nickName to nickname or pp to pwd. A few fields are public and read directly. When a key is
 * missing, strings stay null, numbers stay 0 and booleans false, except isShare, which starts at
 * 1.
 */
package tv.douyu.login.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 用户属性实体类
 */
public class UserBean implements Serializable {
    /**
     * Static, so it is not written by Java serialization with the rest of the bean.
     */
    private static final String TAG = "UserBean";

    /**
     * Public field filled from the key voiceRoomCheck; it reads 0 when the key is absent.
     */
    @JSONField(name = "voiceRoomCheck")
    public int voiceRoomCheck;

    public int getAnchorKickCheck() {
        return anchorKickCheck;
    }

    public void setAnchorKickCheck(int anchorKickCheck) {
        this.anchorKickCheck = anchorKickCheck;
    }

    public int anchorKickCheck;

    /**
     * Nested noble data parsed into a NobleExtBean from the key noble_ext; it stays null when that
     * key is absent.
     */
    @JSONField(name = "noble_ext")
    public NobleExtBean nobleExtBean;

    /**
     * Like and reply counts are kept as the strings received; callers must parse them before doing
     * arithmetic.
     */
    @JSONField(name = "like_count")
    public String likeCount;

    @JSONField(name = "reply_count")
    public String replyCount;

    /**
     * Public string read directly by callers; there is no accessor for it.
     */
    @JSONField(name = "logout_status")
    public String logoutStatus;

    public String getIdentType() {
        return identType;
    }

    public void setIdentType(String identType) {
        this.identType = identType;
    }

    @JSONField(name = "identType")
    private String identType;//主播的签约种类

    public String getIdentStatus() {
        return identStatus;
    }

    public void setIdentStatus(String identStatus) {
        this.identStatus = identStatus;
    }

    @JSONField(name = "identStatus")
    private String identStatus;//主播的状态

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getTokenId() {
        return tokenId;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    /**
     * The explicit null matches the Java default, so uid is null until it is parsed or set through
     * setUid.
     */
    @JSONField(name = "uid")
    private String uid = null;

    @JSONField(name = "bind_cid")
    private String bind_cid;//个推id(request)

    public String getAnchorRoomId() {
        return anchorRoomId;
    }

    public void setAnchorRoomId(String anchorRoomId) {
        this.anchorRoomId = anchorRoomId;
    }

    /**
     * The key roomId fills anchorRoomId, so getAnchorRoomId returns the server's roomId value.
     */
    @JSONField(name = "roomId")
    private String anchorRoomId = null; //主播房间id号

    /**
     * No annotation: the JSON name is tokenId, the property name taken from getTokenId and
     * setTokenId.
     */
    private String tokenId;//用户tokenId(request)

    /**
     * The annotation binds the key nickName to this field for both reading and writing JSON.
     */
    @JSONField(name = "nickName")
    private String nickname = null;//(request)

    @JSONField(name = "email")
    private String email = null;//(request)

    @JSONField(name = "qq")
    private String userQQ = null;//(request)

    /**
     * WeChat and QQ bind statuses are ints defaulting to 0 when the key is missing, while phone
     * binding, further down, is kept as a String.
     */
    @JSONField(name = "wx_bind_status")
    private int wxBindStatus;

    @JSONField(name = "qq_bind_status")
    private int qqBindStatus;
    @JSONField(name = "wx_nick_name")
    private String wxNickName;

    @JSONField(name = "qq_nick_name")
    private String qqNickName;

    @JSONField(name = "mobilePhone")
    private String mobilePhone = null;//(request)

    /**
     * Kept as the string received; this class does not parse it into a time.
     */
    @JSONField(name = "lastlogin")
    private String lastlogin = null;

    @JSONField(name = "is_own_room")
    private String isOwnRoom = null;//主播权限

    @JSONField(name = "user_silent")
    private String user_silent = null;//用户禁言状态

    private String edan = null;

    private String egan = null;

    @JSONField(name = "countcoin")
    private String countcoin = null;//鱼丸数量

    @JSONField(name = "expScore")
    private String exp_score = null;//经验值

    @JSONField(name = "follow")
    private String userFollow = null;//关注数量

    /**
     * The token and tokenExp are parsed together from one response, so they always describe the
     * same login.
     */
    @JSONField(name = "token")
    private String token = null;//用户验证令牌(request)

    @JSONField(name = "tokenExp")
    private long token_exp = 0;//token剩余时效（秒数）(request)

    public UserExpInfoBean getExpInfo() {
        return expInfo;
    }

    public void setExpInfo(UserExpInfoBean expInfo) {
        this.expInfo = expInfo;
    }

    /**
     * Nested experience data from the key expInfo; it is null when the response has no such
     * object.
     */
    @JSONField(name = "expInfo")
    private UserExpInfoBean expInfo = null;

    public int getCoupon_card_status() {
        return coupon_card_status;
    }

    public void setCoupon_card_status(int coupon_card_status) {
        this.coupon_card_status = coupon_card_status;
    }

    public int getCoupon_num() {
        return coupon_num;
    }

    public void setCoupon_num(int coupon_num) {
        this.coupon_num = coupon_num;
    }

    /**
     * Coupon status and count are ints, so a missing key reads as 0 rather than null.
     */
    @JSONField(name = "coupon_card_status")
    private int coupon_card_status;

    @JSONField(name = "coupon_num")
    private int coupon_num;

    public int getIsShare() {
        return isShare;
    }

    public void setIsShare(int isShare) {
        this.isShare = isShare;
    }

    /**
     * The initializer keeps the value 1 when the response omits is_share; an explicit 0 from the
     * server replaces it.
     */
    @JSONField(name = "is_share")
    private int isShare = 1;//是否支持三方登录分享,默认支持

    public int getFirstBuyStatus() {
        return firstBuyStatus;
    }

    public void setFirstBuyStatus(int firstBuyStatus) {
        this.firstBuyStatus = firstBuyStatus;
    }

    @JSONField(name = "first_buy_status")
    private int firstBuyStatus;

    /**
     * The key pp fills pwd; getPwd and setPwd pass the value through unchanged, with no encoding
     * in this class.
     */
    @JSONField(name = "pp")
    private String pwd = null;//request

    /**
     * birthday, sex, province and city carry no annotation, so their JSON names are the field
     * names taken from their accessors.
     */
    private String birthday;

    private String sex;

    private String province;

    private String city;

    /**
     * The sign-in flag is a String, while signTimes, below, is an int count.
     */
    @JSONField(name = "is_signin")
    private String is_signin;

    public String getIs_signin() {
        return is_signin;
    }

    public void setIs_signin(String is_signin) {
        this.is_signin = is_signin;
    }


    /**
     * The key signTimes fills signin_times, which is read through getSignin_times.
     */
    @JSONField(name = "signTimes")
    private int signin_times;

    public int getGuess_subject_white() {
        return guess_subject_white;
    }

    public void setGuess_subject_white(int guess_subject_white) {
        this.guess_subject_white = guess_subject_white;
    }

    /**
     * No annotation; its JSON name is guess_subject_white, taken from its getter and setter.
     */
    private int guess_subject_white;
    @JSONField(name = "message_num")
    private int message_num;

    /**
     * The key phone_bind_status is stored as a String in phoneStatus.
     */
    @JSONField(name = "phone_bind_status")
    private String phoneStatus;

    /**
     * The key is_goods_white fills isGoodsWhite; it reads 0 when absent.
     */
    @JSONField(name = "is_goods_white")
    private int isGoodsWhite;

    public int getIsGoodsWhite() {
        return isGoodsWhite;
    }

    public void setIsGoodsWhite(int isGoodsWhite) {
        this.isGoodsWhite = isGoodsWhite;
    }


    public String getBind_cid() {
        return bind_cid;
    }

    public void setBind_cid(String bind_cid) {
        this.bind_cid = bind_cid;
    }

    public int getQqBindStatus() {
        return qqBindStatus;
    }

    public void setQqBindStatus(int qqBindStatus) {
        this.qqBindStatus = qqBindStatus;
    }

    public String getQqNickName() {
        return qqNickName;
    }

    public void setQqNickName(String qqNickName) {
        this.qqNickName = qqNickName;
    }

    public int getSignin_times() {
        return signin_times;
    }

    public void setSignin_times(int signin_times) {
        this.signin_times = signin_times;
    }

    public String getPhoneStatus() {
        return phoneStatus;
    }

    public void setPhoneStatus(String phoneStatus) {
        this.phoneStatus = phoneStatus;
    }

    public int getMessage_num() {
        return message_num;
    }

    public void setMessage_num(int message_num) {
        this.message_num = message_num;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getUserFollow() {
        return userFollow;
    }

    public void setUserFollow(String userFollow) {
        this.userFollow = userFollow;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }


    public String getEdan() {
        return edan;
    }

    public void setEdan(String edan) {
        this.edan = edan;
    }

    public String getEgan() {
        return egan;
    }

    public void setEgan(String egan) {
        this.egan = egan;
    }


    public String getIsOwnRoom() {
        return isOwnRoom;
    }

    public void setIsOwnRoom(String isOwnRoom) {
        this.isOwnRoom = isOwnRoom;
    }


    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getCountcoin() {
        return countcoin;
    }

    public void setCountcoin(String countcoin) {
        this.countcoin = countcoin;
    }

    public String getExp_score() {
        return exp_score;
    }

    public void setExp_score(String exp_score) {
        this.exp_score = exp_score;
    }

    /**
     * Returns the value stored at parse time; it does not count down as time passes.
     */
    public long getToken_exp() {
        return token_exp;
    }

    public void setToken_exp(long token_exp) {
        this.token_exp = token_exp;
    }

    public String getUser_silent() {
        return user_silent;
    }

    public void setUser_silent(String user_silent) {
        this.user_silent = user_silent;
    }


    public String getUserQQ() {
        return userQQ;
    }

    public void setUserQQ(String userQQ) {
        this.userQQ = userQQ;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getLastlogin() {
        return lastlogin;
    }

    public void setLastlogin(String lastlogin) {
        this.lastlogin = lastlogin;
    }

    public int getWxBindStatus() {
        return wxBindStatus;
    }

    public void setWxBindStatus(int wxBindStatus) {
        this.wxBindStatus = wxBindStatus;
    }

    public String getWxNickName() {
        return wxNickName;
    }

    public void setWxNickName(String wxNickName) {
        this.wxNickName = wxNickName;
    }

    /**
     * Returns the raw code from send_status; turning it into a message is left to callers.
     */
    public int getSendStatus() {
        return sendStatus;
    }

    public void setSendStatus(int sendStatus) {
        this.sendStatus = sendStatus;
    }

    @JSONField(name = "send_status")
    private int sendStatus;//禁言状态 0:正常，1:发言违规，2:昵称违规，3:头像违规

    // Fields of the older login response, read by UserInfoManger and filled by LoginCallback.
    private String username;
    /**
     * Like username above, the fields down to medal_num carry no annotation. Those with only a
     * getter, such as username, avatar, has_room and medal_num, have no setter in this class, so
     * nothing here writes them and they keep Java defaults (null, 0 or false) unless filled by
     * other means.
     */
    private String avatar;
    private String avatar_big;
    private String avatar_middle;
    private String avatar_small;
    /**
     * lever and lv are separate ints with their own accessors; setting one leaves the other
     * unchanged.
     */
    private int lever;
    private String current_score;
    private String next_score;
    private String email_status;
    private String has_room;
    private String identViewErrmsg;
    private String last_zdl;
    private String bar_l;
    private int taskSurplus;
    /**
     * This boolean is exposed through getJudgeGuess rather than an is-prefixed getter.
     */
    private boolean judgeGuess;
    private int lv;
    private int isCreate;
    private int firstExchangeGuessCoinStatus;
    private int guessCoinSupplyStatus;
    private int invite_activate_num;
    private int invite_user_status;
    private int medal_num;
    /**
     * The getters that follow return the raw field with no null handling, so callers must expect
     * null strings.
     */
    public String getUsername() { return username; }
    public String getAvatar() { return avatar; }
    public String getAvatar_big() { return avatar_big; }
    /**
     * The three avatar sizes have setters, while the plain avatar field has only a getter.
     */
    public void setAvatar_big(String avatar_big) { this.avatar_big = avatar_big; }
    public String getAvatar_middle() { return avatar_middle; }
    public void setAvatar_middle(String avatar_middle) { this.avatar_middle = avatar_middle; }
    public String getAvatar_small() { return avatar_small; }
    public void setAvatar_small(String avatar_small) { this.avatar_small = avatar_small; }
    public int getLever() { return lever; }
    public void setLever(int lever) { this.lever = lever; }
    public String getCurrent_score() { return current_score; }
    public void setCurrent_score(String current_score) { this.current_score = current_score; }
    public String getNext_score() { return next_score; }
    public void setNext_score(String next_score) { this.next_score = next_score; }
    public String getEmail_status() { return email_status; }
    public String getHas_room() { return has_room; }
    public String getIdentViewErrmsg() { return identViewErrmsg; }
    public String getLast_zdl() { return last_zdl; }
    public void setLast_zdl(String last_zdl) { this.last_zdl = last_zdl; }
    public String getBar_l() { return bar_l; }
    public void setBar_l(String bar_l) { this.bar_l = bar_l; }
    public int getTaskSurplus() { return taskSurplus; }
    public boolean getJudgeGuess() { return judgeGuess; }
    public int getLv() { return lv; }
    public void setLv(int lv) { this.lv = lv; }
    public int getIsCreate() { return isCreate; }
    public int getFirstExchangeGuessCoinStatus() { return firstExchangeGuessCoinStatus; }
    public int getGuessCoinSupplyStatus() { return guessCoinSupplyStatus; }
    public int getInvite_activate_num() { return invite_activate_num; }
    public int getInvite_user_status() { return invite_user_status; }
    public int getMedal_num() { return medal_num; }
}
