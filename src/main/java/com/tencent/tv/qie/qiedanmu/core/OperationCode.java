/*
 * Names each danmu socket operation as the DANMU_EVENT_ prefix followed by a signed integer,
 * grouped into codes the client sends, the server's replies and server pushes. On the send side,
 * DefaultSendBean.getOperation strips the prefix and passes the int to SocketDataBuilder.encode.
 * On the receive side, a DanmuTargetBean annotation on a constant tells DanmuParser which class to
 * parse the JSON body into. DanmuParser reads these annotations by reflection once, on its first
 * parse, and a code without one yields the body text itself.
 */
package com.tencent.tv.qie.qiedanmu.core;

import com.evmeto.lib.xdanmuku.bean.CommonDataRankBean;
import com.tencent.tv.qie.qiedanmu.data.DanmuErrorBean;
import com.tencent.tv.qie.qiedanmu.data.rec.Activity520Bean;
import com.tencent.tv.qie.qiedanmu.data.rec.GiftBroadcastBean;
import com.tencent.tv.qie.qiedanmu.data.rec.MagicBoxDanmuPrizesBean;
import com.tencent.tv.qie.qiedanmu.data.rec.PayLiveStartBean;
import com.tencent.tv.qie.qiedanmu.data.rec.ReceiveAnchorLevelGradeBean;
import com.tencent.tv.qie.qiedanmu.data.rec.ReceiveBanUserBean;
import com.tencent.tv.qie.qiedanmu.data.rec.ReceiveBoxGetBean;
import com.tencent.tv.qie.qiedanmu.data.rec.ReceiveDanmuBean;
import com.tencent.tv.qie.qiedanmu.data.rec.ReceiveFanBadgeBean;
import com.tencent.tv.qie.qiedanmu.data.rec.ReceiveForbidRoomBean;
import com.tencent.tv.qie.qiedanmu.data.rec.ReceiveForbidTalkBean;
import com.tencent.tv.qie.qiedanmu.data.rec.ReceiveForbiddenInBean;
import com.tencent.tv.qie.qiedanmu.data.rec.ReceiveGiftBean;
import com.tencent.tv.qie.qiedanmu.data.rec.ReceiveGiftSendBean;
import com.tencent.tv.qie.qiedanmu.data.rec.ReceiveKGuessFinish;
import com.tencent.tv.qie.qiedanmu.data.rec.ReceiveKGuessNew;
import com.tencent.tv.qie.qiedanmu.data.rec.ReceiveKGuessSettleList;
import com.tencent.tv.qie.qiedanmu.data.rec.ReceiveKGuessUpdateJoin;
import com.tencent.tv.qie.qiedanmu.data.rec.ReceiveKGuessUpdateScore;
import com.tencent.tv.qie.qiedanmu.data.rec.ReceiveLiveCloseBean;
import com.tencent.tv.qie.qiedanmu.data.rec.ReceiveMessageRemoveBean;
import com.tencent.tv.qie.qiedanmu.data.rec.ReceiveMotorcadeBean;
import com.tencent.tv.qie.qiedanmu.data.rec.ReceiveNobleLv;
import com.tencent.tv.qie.qiedanmu.data.rec.ReceiveRoomHotBean;
import com.tencent.tv.qie.qiedanmu.data.rec.ReceiveSpringTask;
import com.tencent.tv.qie.qiedanmu.data.rec.ReceiveSuperDanmuBean;
import com.tencent.tv.qie.qiedanmu.data.rec.ReceiveSystemSuperDanmuBean;
import com.tencent.tv.qie.qiedanmu.data.rec.ReceiveVoiceRoomBaseBean;
import com.tencent.tv.qie.qiedanmu.data.rec.ReceiveVoiceRoomPlayBean;
import com.tencent.tv.qie.qiedanmu.data.rec.RedPacketSocketBean;
import com.tencent.tv.qie.qiedanmu.data.rec.RoomAdminBean;
import com.tencent.tv.qie.qiedanmu.data.rec.RoomAnnouncementBean;
import com.tencent.tv.qie.qiedanmu.data.rec.RoomRedPacketBean;
import com.tencent.tv.qie.qiedanmu.data.rec.RoomRedpacketBroadcastBean;
import com.tencent.tv.qie.qiedanmu.data.rec.UserRedpacketBroadcast;
import com.tencent.tv.qie.qiedanmu.data.rec.WelcomeBean;
import com.tencent.tv.qie.qiedanmu.data.send.SendLocalDanmuBean;
import com.tencent.tv.qie.qiedanmu.data.user.NobleUserEventBean;

/**
 * Interface fields are implicitly public static final, and the prefix concatenations are
 * compile-time constants, which is why DanmuPoster can use them as switch case labels.
 */
public interface OperationCode {
    /**
     * getOperation removes every occurrence of this prefix and parses what is left, so each code
     * must be the prefix plus a decimal integer, possibly negative; anything else is sent as 0.
     */
    String DANMU_EVENT_NAME = "DANMU_EVENT_";

    //客户端发送
    String HEART_BEAT = "DANMU_EVENT_2";//发送心跳
    /**
     * Codes the client sends carry no annotation, and on the way out only the number matters, so
     * AUTH_SEND becomes 7.
     */
    String AUTH_SEND = "DANMU_EVENT_7";//发送验证
    String MESSAGE_REPLY = "DANMU_EVENT_5";//消息回复
    String SUBSCRIBE = "DANMU_EVENT_14";//订阅
    String UNSUBSCRIBE = "DANMU_EVENT_16";//取消订阅
    String CHANGE_ROOM = "DANMU_EVENT_12";//换房请求

    //服务器发送
    String HEART_BEAT_REPLY = "DANMU_EVENT_3";//发送心跳包回复
    /**
     * Without an annotation, DanmuParser returns the body of these replies as the raw string.
     */
    String AUTH_REPLY = "DANMU_EVENT_8";//发送验证回复
    String SUBSCRIBE_REPLY = "DANMU_EVENT_15";//订阅回复
    String UNSUBSCRIBE_REPLY = "DANMU_EVENT_17";//取消订阅回复
    /**
     * Each reply code shown is its request code plus one: 2 and 3, 7 and 8, 14 and 15, 16 and 17,
     * 12 and 13.
     */
    String CHANGE_ROOM_REPLY = "DANMU_EVENT_13";//换房回复

    //客户端发送给服务器
    String SEND_DANMU = DANMU_EVENT_NAME + "1000";//发弹幕
    /**
     * Concatenated and literal spellings yield equal strings, so SEND_COLOR_DANMU equals
     * DANMU_EVENT_1001 and encodes as 1001.
     */
    String SEND_COLOR_DANMU = DANMU_EVENT_NAME + "1001";//发彩色弹幕
    String SEND_GIFT = DANMU_EVENT_NAME + "1002";//发送礼物
    String SEND_CHANNEL = DANMU_EVENT_NAME + "1003";//频道信息
    String SEND_WORLD = DANMU_EVENT_NAME + "1004";//世界聊天
    String SEND_SUPER = DANMU_EVENT_NAME + "1005";//超级提问
    String SEND_JOIN_LOTTERY = DANMU_EVENT_NAME + "1006";//参加抽奖

    //服务器发送给客户端
    @DanmuTargetBean(target = ReceiveDanmuBean.class)
    String RECEIVE_DANMU = DANMU_EVENT_NAME + "2000";//收弹幕
    /**
     * DanmuPoster casts the parsed objects for RECEIVE_DANMU and RECEIVE_GIFT to ReceiveDanmuBean
     * and ReceiveGiftBean, so changing either target makes that cast throw.
     */
    @DanmuTargetBean(target = ReceiveGiftBean.class)
    String RECEIVE_GIFT = DANMU_EVENT_NAME + "2001";//收礼物
    @DanmuTargetBean(target = ReceiveGiftSendBean.class)
    String RECEIVE_GIFT_SEND = DANMU_EVENT_NAME + "2002";//大礼物发送
    /**
     * Unannotated, like FANS_CARD_UPGRADE, IP_BAN_BROADCAST, CUSTOM_BROADCAST,
     * RECEIVE_ACCOUNT_CHANGE and RECEIVE_BAD_WORDS, so DanmuParser hands their bodies on as the
     * raw string.
     */
    String RECEIVE_BROADCAST = DANMU_EVENT_NAME + "2003";
    @DanmuTargetBean(target = ReceiveBoxGetBean.class)
    String RECEIVE_BOX_GET = DANMU_EVENT_NAME + "2004";//开宝箱
    @DanmuTargetBean(target = ReceiveFanBadgeBean.class)
    String RECEIVE_FAN_BADGE = DANMU_EVENT_NAME + "2005";//粉丝徽章

    String FANS_CARD_UPGRADE = DANMU_EVENT_NAME + "2012";//粉丝卡片升级
    /**
     * A String target makes DanmuParser return the payload typed as a String, leaving any decoding
     * of its fields to the receiver.
     */
    @DanmuTargetBean(target = String.class)
    String FANS_CARD_JOIN = DANMU_EVENT_NAME + "2013";//粉丝卡片加入

    /**
     * One class may serve several codes: the six noble codes from 2014 to 2019, and
     * NOBLE_TIYAN_CARD further down, all parse into NobleUserEventBean.
     */
    @DanmuTargetBean(target = NobleUserEventBean.class)
    String NOBLE_USER_PAY = DANMU_EVENT_NAME + "2014";//贵族购买贵族
    @DanmuTargetBean(target = NobleUserEventBean.class)
    String NOBLE_LEVEL_UPDATE = DANMU_EVENT_NAME + "2015";//更新贵族等级
    @DanmuTargetBean(target = NobleUserEventBean.class)
    String NOBLE_RELEGATION = DANMU_EVENT_NAME + "2016";//贵族降级
    @DanmuTargetBean(target = NobleUserEventBean.class)
    String NOBLE_RELEGATION_SUCCESS = DANMU_EVENT_NAME + "2017";//贵族续约成功
    @DanmuTargetBean(target = NobleUserEventBean.class)
    String NOBLE_RELEGATION_FAIL = DANMU_EVENT_NAME + "2018";//贵族续约失败
    @DanmuTargetBean(target = NobleUserEventBean.class)
    String NOBLE_RANK_UPDATE = DANMU_EVENT_NAME + "2019";//贵族榜单更新


    /**
     * Declaration order does not matter, because DanmuParser keys its map by each value; codes can
     * appear in any numeric order, as 2021 here comes before 2009.
     */
    @DanmuTargetBean(target = String.class)
    String NOBLE_PROTECT = DANMU_EVENT_NAME + "2021";//贵族保护状态更新

    @DanmuTargetBean(target = String.class)
    String OPEN_TEAM_PK = DANMU_EVENT_NAME + "2009";//开通团队PK

    @DanmuTargetBean(target = String.class)
    String OPEN_TEAM_PK_DATA_RUN = DANMU_EVENT_NAME + "2010";//团队PK，送礼物更新
    @DanmuTargetBean(target = String.class)
    String OPEN_TEAM_PK_DATA_CLOSE = DANMU_EVENT_NAME + "2011";//团队PK结束

    /**
     * Map lookup compares whole strings, so DANMU_EVENT_20000 and DANMU_EVENT_2000 are separate
     * keys with separate targets.
     */
    @DanmuTargetBean(target = GiftBroadcastBean.class)
    String GIFT_BROADCAST = DANMU_EVENT_NAME + "20000";//送礼物

    String IP_BAN_BROADCAST = DANMU_EVENT_NAME + "20003";//封IP通知

    @DanmuTargetBean(target = ReceiveBanUserBean.class)
    String USER_BAN_BROADCAST = DANMU_EVENT_NAME + "20004";//踢人通知

    String CUSTOM_BROADCAST = DANMU_EVENT_NAME + "20002";//自定义广播

    @DanmuTargetBean(target = ReceiveForbidTalkBean.class)
    String RECEIVE_FORBID_TALK = DANMU_EVENT_NAME + "20012";//禁言


    @DanmuTargetBean(target = String.class)
    String RECEIVE_LOTTERY_PEOPLE_NUM = DANMU_EVENT_NAME + "20013";//抽奖参与人数

    @DanmuTargetBean(target = ReceiveForbiddenInBean.class)
    String RECEIVE_FORBIDDEN_IN = DANMU_EVENT_NAME + "3001";//自己被禁言
    @DanmuTargetBean(target = ReceiveForbidRoomBean.class)
    String RECEIVE_FORBID_ROOM = DANMU_EVENT_NAME + "20015";//房间被禁


    /**
     * RECEIVE_FORBID_ROOM and this code share ReceiveForbidRoomBean, so the parsed type alone does
     * not tell them apart.
     */
    @DanmuTargetBean(target = ReceiveForbidRoomBean.class)
    String RECEIVE_FORBID_ROOM_CANCEL = DANMU_EVENT_NAME + "20016";//房间解禁

    @DanmuTargetBean(target = String.class)
    String RECEIVE_LOTTERY_GIFT_NUM = DANMU_EVENT_NAME + "20017";//抽奖礼物数量



    /**
     * The score broadcasts at 20010 and 20011 take String targets, as do the team PK, raffle and
     * lottery codes.
     */
    @DanmuTargetBean(target = String.class)
    String ROOM_CLOSE_SCORE_BROADCAST = DANMU_EVENT_NAME + "20011";//房间结束给出积分广播
    @DanmuTargetBean(target = String.class)
    String ROOM_UPDATE_SCORE_BROADCAST = DANMU_EVENT_NAME + "20010";//房间积分持续更新广播


    @DanmuTargetBean(target = ReceiveRoomHotBean.class)
    String ROOM_HOT_BROADCAST = DANMU_EVENT_NAME + "20009";//房间热度更新广播

    /**
     * A body that fastjson cannot parse into the target throws out of DanmuParser.parse, which has
     * no catch around it, so a changed target class must still fit the server's JSON.
     */
    @DanmuTargetBean(target = ReceiveLiveCloseBean.class)
    String ROOM_CLOSE_BROADCAST = DANMU_EVENT_NAME + "20008";//结束直播广播

    @DanmuTargetBean(target = String.class)
    String RAFFLE_VERIFY_INFO = DANMU_EVENT_NAME + "2101";//抽奖校验信息

    @DanmuTargetBean(target = String.class)
    String RAFFLE_STATUS_CHANGE = DANMU_EVENT_NAME + "20007";//抽奖状态变化

    @DanmuTargetBean(target = String.class)
    String RAFFLE_START_INFO = DANMU_EVENT_NAME + "20019";//抽奖开始信息
    @DanmuTargetBean(target = String.class)
    String RAFFLE_ERROR_INFO = DANMU_EVENT_NAME + "20020";//抽奖错误信息
    @DanmuTargetBean(target = RoomAdminBean.class)
    String ROOM_ADMIN_BROADCAST = DANMU_EVENT_NAME + "20006";//管理员更新

    @DanmuTargetBean(target = WelcomeBean.class)
    String WELCOME_BROADCAST = DANMU_EVENT_NAME + "20005";//进场通知

    /**
     * The three red packet codes 2007, 2008 and 20018 share RedPacketSocketBean.
     */
    @DanmuTargetBean(target = RedPacketSocketBean.class)
    String RED_PACKET_INFO_ENTRANCE = DANMU_EVENT_NAME + "2007";//红包入口状态

    @DanmuTargetBean(target = RedPacketSocketBean.class)
    String RED_PACKET_COUNT_DOWN = DANMU_EVENT_NAME + "2008";//红包倒计时

    @DanmuTargetBean(target = ReceiveMessageRemoveBean.class)
    String MESSAGE_REMOVE = DANMU_EVENT_NAME + "3002";//删弹幕信息

    @DanmuTargetBean(target = String.class)
    String MIC_PK = DANMU_EVENT_NAME + "2020";//推送团PK消息
    @DanmuTargetBean(target = String.class)
    String MIC_LIANMAI = DANMU_EVENT_NAME + "2030";//连麦
    /**
     * Negative codes survive sending, because getOperation parses DANMU_EVENT_-2001 to -2001.
     */
    @DanmuTargetBean(target = DanmuErrorBean.class)
    String DANMU_ERROR = DANMU_EVENT_NAME + "-2001";

    String RECEIVE_ACCOUNT_CHANGE = DANMU_EVENT_NAME + "2045";  //个人账户通知消息

    @DanmuTargetBean(target = Activity520Bean.class)
    String RECEIVE_LOVE_MOMENT = DANMU_EVENT_NAME + "2022";  //520活动推送

    @DanmuTargetBean(target = Activity520Bean.class)
    String RECEIVE_LOVE_BOX_CREATE = DANMU_EVENT_NAME + "2023";//创建爱心宝盒

    /**
     * RECEIVE_LOVE_BOX_OPEN reuses ReceiveBoxGetBean, the target of RECEIVE_BOX_GET, so both yield
     * the same type.
     */
    @DanmuTargetBean(target = ReceiveBoxGetBean.class)
    String RECEIVE_LOVE_BOX_OPEN = DANMU_EVENT_NAME + "2024";//结束爱心宝盒

    /**
     * The love activity codes 2022, 2023, 2025 and 20037 share Activity520Bean.
     */
    @DanmuTargetBean(target = Activity520Bean.class)
    String RECEIVE_LOVE_VALUE = DANMU_EVENT_NAME + "2025";//爱心值推送

    @DanmuTargetBean(target = Activity520Bean.class)
    String RECEIVE_LOVE_FLOAT_SCREEN = DANMU_EVENT_NAME + "20037";//爱心飞屏

    @DanmuTargetBean(target = NobleUserEventBean.class)
    String NOBLE_TIYAN_CARD = DANMU_EVENT_NAME + "2026";//贵族体验卡

    @DanmuTargetBean(target = ReceiveAnchorLevelGradeBean.class)
    String ANCHOR_LEVEL_GRADE = DANMU_EVENT_NAME + "2027";//主播等级变化

    /**
     * The six GUESS codes, 2031 to 2036, all use a String target.
     */
    @DanmuTargetBean(target = String.class)
    String GUESS_BEGIN_BETTING = DANMU_EVENT_NAME + "2031";//竞猜开始下注

    @DanmuTargetBean(target = String.class)
    String GUESS_USER_BETTING = DANMU_EVENT_NAME + "2032";//用户下注

    @DanmuTargetBean(target = String.class)
    String GUESS_STOP_BETTING = DANMU_EVENT_NAME + "2033";//竞猜停止下注

    @DanmuTargetBean(target = String.class)
    String GUESS_FLOW = DANMU_EVENT_NAME + "2034";//流水增长

    @DanmuTargetBean(target = String.class)
    String GUESS_SETTLE = DANMU_EVENT_NAME + "2035";//结算状态,是否结算

    @DanmuTargetBean(target = String.class)
    String GUESS_RE_SETTLE = DANMU_EVENT_NAME + "2036";//竞猜重新结算

    /**
     * RECEIVE_LOCAL_DANMU, at -2000, parses into SendLocalDanmuBean, a class from the send
     * package.
     */
    @DanmuTargetBean(target = SendLocalDanmuBean.class)
    String RECEIVE_LOCAL_DANMU = DANMU_EVENT_NAME + "-2000";

    String RECEIVE_BAD_WORDS = DANMU_EVENT_NAME + "2099";


    /**
     * Any class fastjson can build may be a target, including classes outside the qiedanmu
     * packages such as CommonDataRankBean.
     */
    @DanmuTargetBean(target = CommonDataRankBean.class)
    String RECEIVE_RANK_UPDATE = DANMU_EVENT_NAME + "2052";//榜单更新

    @DanmuTargetBean(target = RedPacketSocketBean.class)
    String RED_PACKET_JUMP_ENTRANCE = DANMU_EVENT_NAME + "20018";//跳转红包入口

    @DanmuTargetBean(target = MagicBoxDanmuPrizesBean.class)
    String MAGIC_BOX_ALL = DANMU_EVENT_NAME + "20021";//魔箱幸运飞屏推送

    /**
     * MAGIC_BOX_ALL at 20021 and MAGIC_BOX_ROOM at 2046 share MagicBoxDanmuPrizesBean.
     */
    @DanmuTargetBean(target = MagicBoxDanmuPrizesBean.class)
    String MAGIC_BOX_ROOM = DANMU_EVENT_NAME + "2046";//魔箱房间幸运飞屏推送

    //语音房在线
    @DanmuTargetBean(target = ReceiveVoiceRoomBaseBean.class)
    String VOICE_ROOM_BASE = DANMU_EVENT_NAME + "2047";
    //语音房推送
    @DanmuTargetBean(target = ReceiveVoiceRoomPlayBean.class)
    String VOICE_ROOM_PLAY = DANMU_EVENT_NAME + "2048";

    /**
     * Literal spelling, equal to DANMU_EVENT_NAME + "20022", so both forms give the same map key.
     */
    @DanmuTargetBean(target = ReceiveNobleLv.class)
    String NOBLE_LV_UP = "DANMU_EVENT_20022";//贵族等级升级

    @DanmuTargetBean(target = ReceiveNobleLv.class)
    String NOBLE_LV_PROTECT = "DANMU_EVENT_20023";//贵族等级保级成功

    /**
     *
     *  滚屏通知
     *
     */
    @DanmuTargetBean(target = RoomAnnouncementBean.class)
    String ROOM_NOTICE = DANMU_EVENT_NAME + "2202";


    /**
     * RECEIVE_SUPER, RECEIVE_CHANNEL, RECEIVE_WORLD and DANMU_MOTORCADE_CALLED all parse into
     * ReceiveSuperDanmuBean.
     */
    @DanmuTargetBean(target = ReceiveSuperDanmuBean.class)
    String RECEIVE_SUPER = DANMU_EVENT_NAME + "2201";//收到超级弹幕
    @DanmuTargetBean(target = ReceiveSuperDanmuBean.class)
    String RECEIVE_CHANNEL = DANMU_EVENT_NAME + "22001";//收到频道弹幕
    @DanmuTargetBean(target = ReceiveSuperDanmuBean.class)
    String RECEIVE_WORLD = DANMU_EVENT_NAME + "22000";//收到世界弹幕
    /**
     * MOTORCADE_START, MOTORCADE_RESPONSE, MOTORCADE_STOP and MOTORCADE_SUCCESS share
     * ReceiveMotorcadeBean.
     */
    @DanmuTargetBean(target = ReceiveMotorcadeBean.class)
    String MOTORCADE_START = DANMU_EVENT_NAME + "2049";//车队开始
    @DanmuTargetBean(target = ReceiveMotorcadeBean.class)
    String MOTORCADE_RESPONSE = DANMU_EVENT_NAME + "2050";//车队响应

    @DanmuTargetBean(target = ReceiveMotorcadeBean.class)
    String MOTORCADE_STOP = DANMU_EVENT_NAME + "2051";//车队停止
    @DanmuTargetBean(target = ReceiveSuperDanmuBean.class)
    String DANMU_MOTORCADE_CALLED = DANMU_EVENT_NAME + "20040";//车队被召唤

    @DanmuTargetBean(target = ReceiveMotorcadeBean.class)
    String MOTORCADE_SUCCESS = DANMU_EVENT_NAME + "20041";//车队成功


    /**
     * The KGuess codes, written as literals, run from 20024 to 20029 and then 20031; 20027, 20028
     * and 20029 share ReceiveKGuessSettleList.
     */
    @DanmuTargetBean(target = ReceiveKGuessNew.class)
    String RECEIVE_KGUESS_NEW = "DANMU_EVENT_20024";


    @DanmuTargetBean(target = ReceiveKGuessUpdateJoin.class)
    String RECEIVE_KGUESS_UPDATE_JOIN = "DANMU_EVENT_20025";


    @DanmuTargetBean(target = ReceiveKGuessUpdateScore.class)
    String RECEIVE_KGUESS_UPDATE_SCORE = "DANMU_EVENT_20026";

    @DanmuTargetBean(target = ReceiveKGuessSettleList.class)
    String RECEIVE_KGUESS_UPDATE_BET = "DANMU_EVENT_20027";

    @DanmuTargetBean(target = ReceiveKGuessSettleList.class)
    String RECEIVE_KGUESS_STOP_BET = "DANMU_EVENT_20028";

    @DanmuTargetBean(target = ReceiveKGuessSettleList.class)
    String RECEIVE_KGUESS_SETTLE = "DANMU_EVENT_20029";

    @DanmuTargetBean(target = ReceiveKGuessFinish.class)
    String RECEIVE_KGUESS_FINISH = "DANMU_EVENT_20031";

    /**
     * Values must stay unique. A repeated value makes DanmuParser's put overwrite the earlier
     * entry, and since getDeclaredFields returns fields in no particular order, which target wins
     * cannot be predicted. 20014 here clashes with no other code.
     */
    @DanmuTargetBean(target = String.class)
    String RECEIVE_EXCEPTION = "DANMU_EVENT_20014";//異常消息

    /**
     * ROOM_NEW_REDPACKET_COME and ROOM_USER_REDPACKET_COME share RoomRedPacketBean, while the
     * broadcasts at 20034 and 20036 use separate classes.
     */
    @DanmuTargetBean(target = RoomRedPacketBean.class)
    String ROOM_NEW_REDPACKET_COME = DANMU_EVENT_NAME + "20033";
    @DanmuTargetBean(target = RoomRedPacketBean.class)
    String ROOM_USER_REDPACKET_COME = DANMU_EVENT_NAME + "20035";
    @DanmuTargetBean(target = RoomRedpacketBroadcastBean.class)
    String ROOM_REDPACKET_BRODCAST = DANMU_EVENT_NAME + "20034";
    @DanmuTargetBean(target = UserRedpacketBroadcast.class)
    String ROOM_USER_REDPACKET_BRODCAST = DANMU_EVENT_NAME + "20036";

    /**
     * 推送-开播提醒消息
     */
    @DanmuTargetBean(target = PayLiveStartBean.class)
    String MESSAGE_PAY_LIVE_START = "DANMU_EVENT_20043";


    @DanmuTargetBean(target = ReceiveSpringTask.class)
    String RECEIVE_SPRING_TASK = DANMU_EVENT_NAME + "20042";
    /**
     * ANTI_FRAUD_ENTRANCE parses into ReceiveSystemSuperDanmuBean, a class distinct from the
     * ReceiveSuperDanmuBean used by the super danmu codes.
     */
    @DanmuTargetBean(target = ReceiveSystemSuperDanmuBean.class)
    String ANTI_FRAUD_ENTRANCE = DANMU_EVENT_NAME + "20038";
}
