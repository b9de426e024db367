/*
 * Turns server messages that arrive already split into a key-to-string map into typed bean
 * objects. Most public methods take a bean from the caller, copy values into it by key and return
 * that same bean. Along the way they fill defaults for some missing keys, turn "@S" into "/" and
 * "@A" into "@", and parse numbers with Integer.parseInt. Some values are themselves lists or
 * records. The private helpers parseKeyValuePairs, parseMapList and parseRankListBeans, and the
 * public getChestRoomListBeans, split those on "@S", "@AS", "@=", "@A=" or "@AA=". The two
 * getOldDanmukuBean methods and getOldRoomWelcomeMsgBean copy fields from one bean type into a new
 * bean of another type, without reading any map.
 */
package com.evmeto.lib.xdanmuku.utils;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.evmeto.lib.xdanmuku.bean.AdminBean;
import com.evmeto.lib.xdanmuku.bean.BlackBean;
import com.evmeto.lib.xdanmuku.bean.ChatMsgBean;
import com.evmeto.lib.xdanmuku.bean.ChatResBean;
import com.evmeto.lib.xdanmuku.bean.ChestGetBackBean;
import com.evmeto.lib.xdanmuku.bean.ChestRoominBean;
import com.evmeto.lib.xdanmuku.bean.CollectCardEndBean;
import com.evmeto.lib.xdanmuku.bean.CollectionCardStartBean;
import com.evmeto.lib.xdanmuku.bean.DanmuSendResponseBean;
import com.evmeto.lib.xdanmuku.bean.DanmukuBean;
import com.evmeto.lib.xdanmuku.bean.EGanChangeBean;
import com.evmeto.lib.xdanmuku.bean.EggBean;
import com.evmeto.lib.xdanmuku.bean.ErrorBean;
import com.evmeto.lib.xdanmuku.bean.Gbmres;
import com.evmeto.lib.xdanmuku.bean.GiftChest2018GetBean;
import com.evmeto.lib.xdanmuku.bean.GiftChest2018StartBean;
import com.evmeto.lib.xdanmuku.bean.GiftNewBroadcastBean;
import com.evmeto.lib.xdanmuku.bean.GiftSendBackMsgBean;
import com.evmeto.lib.xdanmuku.bean.KeepLiveBean;
import com.evmeto.lib.xdanmuku.bean.LevelUpBean;
import com.evmeto.lib.xdanmuku.bean.LiveStatusBean;
import com.evmeto.lib.xdanmuku.bean.MemberInfoBean;
import com.evmeto.lib.xdanmuku.bean.NbpkStatusBean;
import com.evmeto.lib.xdanmuku.bean.PingFenMemberScore;
import com.evmeto.lib.xdanmuku.bean.PingFenSocBean;
import com.evmeto.lib.xdanmuku.bean.PkStatusBean;
import com.evmeto.lib.xdanmuku.bean.QieToolsBean;
import com.evmeto.lib.xdanmuku.bean.RafStartBean;
import com.evmeto.lib.xdanmuku.bean.RafWinnerBean;
import com.evmeto.lib.xdanmuku.bean.RaffEndBean;
import com.evmeto.lib.xdanmuku.bean.RaffOwnerInfoBean;
import com.evmeto.lib.xdanmuku.bean.RaffStatusChangeBean;
import com.evmeto.lib.xdanmuku.bean.RankBean;
import com.evmeto.lib.xdanmuku.bean.RankListBean;
import com.evmeto.lib.xdanmuku.bean.RankUpBean;
import com.evmeto.lib.xdanmuku.bean.RedPacketRainBean;
import com.evmeto.lib.xdanmuku.bean.RoomBean;
import com.evmeto.lib.xdanmuku.bean.RoomChestBean;
import com.evmeto.lib.xdanmuku.bean.RoomGiftMsgBean;
import com.evmeto.lib.xdanmuku.bean.RoomIllegalNotifyBean;
import com.evmeto.lib.xdanmuku.bean.RoomWelcomeMsgBean;
import com.evmeto.lib.xdanmuku.bean.ShareAward;
import com.evmeto.lib.xdanmuku.bean.ToolsRewardBean;
import com.evmeto.lib.xdanmuku.bean.UpdateHotV;
import com.evmeto.lib.xdanmuku.bean.UserEnterBean;
import com.evmeto.lib.xdanmuku.bean.UserGiftTitleBean;
import com.evmeto.lib.xdanmuku.bean.UserInfoBean;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds only static methods and no fields, so calls need no instance and share no state between
 * messages.
 */
public class MessagePack {
    //解析roomwelcomemsg
    public static RoomWelcomeMsgBean getRoomWelcomeMsgBean(RoomWelcomeMsgBean bean, HashMap<String, String> map) {
        // Missing keys leave the matching setters called with null; only userinfo gets special
        // handling below.
        bean.setRoomID(map.get("rid"));
        //解析userinfo
        if (TextUtils.isEmpty(map.get("userinfo"))) {
            bean.setUserInfo(null);
        } else {
            String str = "";
            if (map.get("userinfo") != null) {
                str = map.get("userinfo");
                // The three replacements run in this order: "@A", then "@S", then "@A" again. So
                // "@AS" becomes "@S" and then "/", and "@AA" becomes "@A" and then "@".
                str = str.replaceAll("@A", "@");
                str = str.replaceAll("@S", "/");
                str = str.replaceAll("@A", "@");
            }
            // Drops the last two characters, splits on "//" and reads only the first record,
            // strs[0]. Example: "nick@=a/strength@=5//" becomes "nick@=a/strength@=5", which
            // yields nick a and strength 5. A one-character userinfo makes substring throw
            // StringIndexOutOfBoundsException.
            String[] strs = str.substring(0, str.length() - 2).split("//");
            if (strs.length >= 1) {
                HashMap<String, String> mapTmp = parseKeyValuePairs(strs[0].split("/"));
                UserInfoBean userInfoBean = new UserInfoBean();
                userInfoBean.setNickName(mapTmp.get("nick"));
                userInfoBean.setStrength(mapTmp.get("strength"));
                bean.setUserInfo(userInfoBean);
                // gt is read from inside the userinfo record, not from the top-level map.
                bean.setGt(mapTmp.get("gt"));
            }
        }

        return bean;
    }

    //解析RoomIllegal提示
    public static RoomIllegalNotifyBean getRoomIllegalNotifyBean(RoomIllegalNotifyBean bean, HashMap<String, String> map) {
        bean.setRid(map.get("rid"));
        bean.setIi(map.get("ii"));
        // Only content falls back to an empty string; rid, ii, timestamp and now stay null when
        // their key is absent.
        bean.setContent(map.get("content") == null ? "" : map.get("content"));
        bean.setTimestamp(map.get("timestamp"));
        bean.setNow(map.get("now"));
        return bean;
    }

    //解析roomBean
    public static RoomBean getRoomBean(RoomBean bean, HashMap<String, String> map) {
        bean.setUseName(map.get("username"));
        bean.setRoomGroup(map.get("roomgroup"));
        bean.setNpv(map.get("npv"));
        bean.setPg(map.get("pg"));
        bean.setIs_illegal(map.get("is_illegal"));
        // The bean field names differ from the keys: ill_ct fills the warning content and ill_ts
        // fills the timestamp. Both ill_ct and is_union_login fall back to "" when absent.
        bean.setIllegal_warning_content(map.get("ill_ct") == null ? "" : map.get("ill_ct"));
        bean.setIllegal_timestamp(map.get("ill_ts"));
        bean.setNow(map.get("now"));
        bean.setIs_union_login(map.get("is_union_login") == null ? "" : map.get("is_union_login"));
        return bean;
    }

    //解析弹幕发送返回内容
    public static DanmuSendResponseBean getDanmuSendResponseBean(DanmuSendResponseBean bean, HashMap<String, String> map) {
        // The keys cd and maxl are copied as raw strings; nothing is parsed here.
        bean.setCdtime(map.get("cd"));
        bean.setMaxlength(map.get("maxl"));
        return bean;
    }

    /**
     * 用于标记房间是否开播与下播，与房间类型等信息。
     * 收到的状态后请根据ss字段来判断当前的状态。
     */
    public static LiveStatusBean getLiveStatusBEan(LiveStatusBean bean, HashMap<String, String> map) {
        bean.setRoomID(map.get("rid"));
        // ss is copied unparsed, so the caller must read the state from the raw string.
        bean.setLiveStatus(map.get("ss"));
        bean.setCode(map.get("code"));
        bean.setEndTime(map.get("endtime"));
        return bean;
    }

    //KeepLive解析
    public static KeepLiveBean getKeepLive(KeepLiveBean bean, HashMap<String, String> map) {
        // Integer.parseInt throws NumberFormatException when uc is missing or is not a decimal
        // integer. Nothing here catches it, so it reaches the caller.
        bean.setUc(Integer.parseInt(map.get("uc")));
        return bean;
    }

    //HotV解析
    public static UpdateHotV getHotV(UpdateHotV bean, HashMap<String, String> map) {
        // The room_hotv count is stored through setUc, and a missing or non-numeric value throws
        // NumberFormatException just as in getKeepLive.
        bean.setUc(Integer.parseInt(map.get("room_hotv")));
        return bean;
    }

    //解析error
    public static ErrorBean getErrorBean(ErrorBean bean, HashMap<String, String> map) {
        bean.setCode(map.get("code"));
        return bean;
    }

    //解析弹幕,解析后的目的是转化成我们的统一bean（DanmukuBean）格式，这样不会遗漏，也有利于准确判断
    public static DanmukuBean getDanmakuBean(DanmukuBean bean, HashMap<String, String> map) {
        // Content is unescaped once: "@S" to "/" first, then "@A" to "@". A missing content
        // becomes "" and is never null.
        bean.setContent(map.get("content") != null ? map.get("content").replaceAll("@S", "/").replaceAll("@A", "@") : "");
        bean.setNickName(map.get("snick"));
        bean.setResCode(map.get("rescode"));
        bean.setCol(map.get("col"));

        //解析sui
        if (TextUtils.isEmpty(map.get("sui"))) {
            bean.setUserInfo(null);
        } else {
            String str = "";
            if (map.get("sui") != null) {
                str = map.get("sui");
                str = str.replaceAll("@A", "@");
                str = str.replaceAll("@S", "/");
                str = str.replaceAll("@A", "@");
            }
            // As with userinfo, the last two characters are dropped and only the first "//" record
            // is read.
            String[] strs = str.substring(0, str.length() - 2).split("//");
            if (strs.length >= 1) {
                HashMap<String, String> mapTmp = parseKeyValuePairs(strs[0].split("/"));
                UserInfoBean userInfoBean = new UserInfoBean();
                userInfoBean.setRg(mapTmp.get("rg"));
                userInfoBean.setPg(mapTmp.get("pg"));
                // The user id comes from the key "id" inside sui, while the other fields use their
                // own key names.
                userInfoBean.setUid(mapTmp.get("id"));
                userInfoBean.setLevel(mapTmp.get("level"));
                userInfoBean.setDlv(mapTmp.get("m_deserve_lev"));
                userInfoBean.setDc(mapTmp.get("cq_cnt"));
                userInfoBean.setBestDlv(mapTmp.get("best_dlev"));
                bean.setUserInfo(userInfoBean);
            }
        }

        return bean;
    }

    //解析新弹幕（chatmessage, comm）
    public static ChatMsgBean getChatMsgBean(ChatMsgBean bean, HashMap<String, String> map) {
        // txt has no null check, unlike every other key here, so a message without txt throws
        // NullPointerException. Other missing fields fall back to "0" or "1", except level, which
        // may stay null.
        bean.setContent(map.get("txt").replaceAll("@S", "/").replaceAll("@A", "@"));
        bean.setNickName(map.get("nn"));// 用户名
        bean.setCol(map.get("col") != null ? map.get("col") : "0");//弹幕颜色
        bean.setRg(map.get("rg") != null ? map.get("rg") : "1");//用户权限
        bean.setPg(map.get("pg") != null ? map.get("pg") : "1");//用户级别
        bean.setLevel(map.get("level"));//用户等级
        bean.setDlv(map.get("dlv") != null ? map.get("dlv") : "0");//酬勤等级
        bean.setDc(map.get("dc") != null ? map.get("dc") : "0");//酬勤数量
        bean.setCt(map.get("ct") != null ? map.get("ct") : "0");//弹幕分类
        bean.setBestDlv(map.get("bdlv") != null ? map.get("bdlv") : "0");//历史酬勤等级
        bean.setGt(map.get("gt") != null ? map.get("gt") : "0");//用户徽章
        bean.setRid(map.get("rid") != null ? map.get("rid") : "0");//房间id
        bean.setUid(map.get("uid") != null ? map.get("uid") : "0");//发送人id
        bean.setCid(map.get("cid") != null ? map.get("cid") : "0");//弹幕唯一id
        bean.setGt(map.get("gt") != null ? map.get("gt") : "0");//用户徽章

        // el falls back to an empty string, not to "0" as the fields above do.
        bean.setEl(map.get("el") != null ? map.get("el") : "");//用户标签
        //解析扩展字段
        String extendStr = map.get("extend");
        if (!TextUtils.isEmpty(extendStr)) {
            // extend holds its own pairs, split on "@S" and then on "@A=". For example,
            // "fz_fontid@A=3@Steam_id@A=7" gives fz_fontid 3 and team_id 7.
            String[] strs = extendStr.split("@S");
            if (strs.length > 0) {
                Map<String, String> maps = new ArrayMap<>();
                for (String str : strs) {
                    String[] strs2 = str.split("@A=");
                    // A piece that does not split into exactly two parts is skipped; for example,
                    // "a@A=b@A=c" splits into three.
                    if (strs2.length == 2) {
                        maps.put(strs2[0], strs2[1]);
                    }
                }
                // If extend lacks either key, fz_fontid or team_id is set to null. If extend is
                // empty, neither setter runs.
                bean.setFz_fontid(maps.get("fz_fontid"));
                bean.setTeam_id(maps.get("team_id"));
            }
        }
        return bean;
    }

    //升级通知bean
    public static LevelUpBean getLevelUp(LevelUpBean bean, HashMap<String, String> map) {
        bean.setGid(map.get("gid"));
        bean.setRid(map.get("rid"));
        bean.setUid(map.get("uid"));
        bean.setLevel(map.get("level"));
        bean.setNn(map.get("nn"));
        return bean;
    }


    //排行榜升级通知bean
    public static RankUpBean getRankUpBean(RankUpBean bean, HashMap<String, String> map) {
        bean.setUid(map.get("uid"));
        bean.setRid(map.get("rid"));
        bean.setDrid(map.get("drid"));
        bean.setRt(map.get("rt"));
        bean.setBt(map.get("bt"));
        bean.setSz(map.get("sz"));
        bean.setNk(map.get("nk"));
        bean.setRkt(map.get("rkt"));
        bean.setRn(map.get("rn"));
        return bean;
    }

    //旧弹幕间转换
    public static DanmukuBean getOldDanmukuBean(ChatMsgBean chatmsgBean) {
        DanmukuBean bean = new DanmukuBean();
        // resCode is always "0" here; no result code is read from the ChatMsgBean.
        bean.setResCode("0");
        bean.setContent(chatmsgBean.getContent());
        bean.setNickName(chatmsgBean.getNickName());
        bean.setCol(chatmsgBean.getCol());
        bean.setCid(chatmsgBean.getCid());
        // The flat user fields of ChatMsgBean are grouped into a new UserInfoBean, the nested
        // layout that getDanmakuBean builds from sui.
        UserInfoBean userInfoBean = new UserInfoBean();
        userInfoBean.setRg(chatmsgBean.getRg());
        userInfoBean.setPg(chatmsgBean.getPg());
        userInfoBean.setGt(chatmsgBean.getGt());
        userInfoBean.setLevel(chatmsgBean.getLevel());
        userInfoBean.setDc(chatmsgBean.getDc());
        userInfoBean.setDlv(chatmsgBean.getDlv());
        userInfoBean.setBestDlv(chatmsgBean.getBestDlv());
        userInfoBean.setUid(chatmsgBean.getUid());
        userInfoBean.setNickName(chatmsgBean.getNickName());
        bean.setUserInfo(userInfoBean);
        bean.setGt(chatmsgBean.getGt());
        bean.setEl(chatmsgBean.getEl());// 用户标签

        //弹幕飞屏字段
        bean.setFz_fontid(chatmsgBean.getFz_fontid());
        bean.setTeam_id(chatmsgBean.getTeam_id());
        return bean;
    }

    /**
     * Copies only the result code, text, nick, colour, rg and pg. Every other DanmukuBean and
     * UserInfoBean field is left as the new beans have it.
     */
    public static DanmukuBean getOldDanmukuBean(ChatResBean chatResBean) {
        DanmukuBean bean = new DanmukuBean();
        bean.setResCode(chatResBean.getResCode());
        bean.setContent(chatResBean.getContent());
        bean.setNickName(chatResBean.getNickName());
        bean.setCol(chatResBean.getCol());
        UserInfoBean userInfoBean = new UserInfoBean();
        userInfoBean.setRg(chatResBean.getRg());
        userInfoBean.setPg(chatResBean.getPg());
        bean.setUserInfo(userInfoBean);
        return bean;
    }

    //解析弹幕返回结果
    public static ChatResBean getChatResBean(ChatResBean bean, HashMap<String, String> map) {
        // res is stored as the result code unparsed.
        bean.setResCode(map.get("res"));
        bean.setCd(map.get("cd"));//限制弹幕发送时间，整数秒
        bean.setLen(map.get("len"));//限制弹幕长度，整数
        // Unlike getChatMsgBean, a missing txt gives an empty string here instead of an exception.
        bean.setContent(map.get("txt") != null ? map.get("txt").replaceAll("@S", "/").replaceAll("@A", "@") : "");//弹幕内容
        bean.setNickName(map.get("nn") != null ? map.get("nn") : "");//用户名
        bean.setCol(map.get("col") != null ? map.get("col") : "0");//弹幕颜色
        bean.setRg(map.get("rg") != null ? map.get("rg") : "1");//用户权限
        bean.setPg(map.get("pg") != null ? map.get("pg") : "1");//用户级别
        return bean;
    }


    //礼物广播bean
    public static GiftNewBroadcastBean getGiftNewBroadcastBean(GiftNewBroadcastBean bean, HashMap<String, String> map) {
        bean.setGfid(map.get("gfid"));//礼物id
        bean.setSrc_ncnm(map.get("nn"));//用户名
        bean.setUid(map.get("uid"));//用户uid
        bean.setDw(map.get("dw"));
        // hits and gfcnt fall back to "1" when absent, while slt and elt fall back to "0".
        bean.setHits(map.get("hits") != null ? map.get("hits") : "1");//连击数
        bean.setGfcnt(map.get("gfcnt") != null ? map.get("gfcnt") : "1");//礼物个数
        bean.setLevel(map.get("level"));//用户等级
        bean.setRg(map.get("rg") != null ? map.get("rg") : "1");//用户权限
        bean.setPg(map.get("pg") != null ? map.get("pg") : "1");//用户级别
        bean.setRpid(map.get("rpid"));
        bean.setSlt(map.get("slt") != null ? map.get("slt") : "0");
        bean.setElt(map.get("elt") != null ? map.get("elt") : "0");
        // bcnt and bst are parsed with Integer.valueOf only when present, otherwise 0. A present
        // but non-numeric value throws NumberFormatException.
        bean.setBcnt(map.get("bcnt") != null ? Integer.valueOf(map.get("bcnt")) : 0);
        bean.setBst(map.get("bst") != null ? Integer.valueOf(map.get("bst")) : 0);
        return bean;
    }

    //送礼返回bean
    public static GiftSendBackMsgBean getGiftSendBackMsgBean(GiftSendBackMsgBean bean, HashMap<String, String> map) {
        bean.setR(map.get("r"));//返回码
        bean.setGfid(map.get("gfid"));//礼物id
        bean.setGfcnt(map.get("gfcnt"));//当前礼物累计赠送量
        bean.setMs(map.get("ms"));//累计榜单显示阀值
        bean.setSb(map.get("sb"));//赠送方剩余鱼丸
        bean.setSs(map.get("ss"));//赠送方剩余鱼翅
        return bean;
    }

    //全平台广播送礼bean
    public static RoomGiftMsgBean getRoomeGiftMsgBean(RoomGiftMsgBean bean, HashMap<String, String> map) {
        // Twelve keys are copied as strings; none gets a default and none is parsed.
        bean.setGfid(map.get("gfid"));
        bean.setGid(map.get("gid"));
        bean.setRid(map.get("rid"));
        bean.setDrid(map.get("drid"));
        bean.setEid(map.get("eid"));
        bean.setSn(map.get("sn"));
        bean.setDn(map.get("dn"));
        bean.setGn(map.get("gn"));
        bean.setGc(map.get("gc"));
        bean.setGs(map.get("gs"));
        bean.setGb(map.get("gb"));
        bean.setEs(map.get("es"));
        return bean;
    }

    //gt 弹幕文字 名字间广播bean
    public static UserGiftTitleBean getuserGiftTitleBean(UserGiftTitleBean bean, HashMap<String, String> map) {
        bean.setUname(map.get("uname"));
        bean.setRname(map.get("rname"));
        bean.setGt(map.get("gt"));
        bean.setUid(map.get("uid"));
        bean.setRid(map.get("rid"));
        bean.setGid(map.get("gid"));
        return bean;
    }

    //memeberinfoBean
    public static MemberInfoBean getmemberInfoBean(MemberInfoBean bean, HashMap<String, String> map) {
        bean.setGold(map.get("gold"));
        bean.setSilver(map.get("silver"));
        bean.setStrength(map.get("strength"));
        bean.setWeight(map.get("weight"));
        bean.setExp(map.get("exp"));
        bean.setCurr_exp(map.get("curr_exp"));
        bean.setLevel(map.get("level"));
        bean.setUp_need(map.get("up_need"));
        bean.setFans_count(map.get("fans_count"));
        bean.setFl(map.get("fl"));
        // The list comes from getChestRoomListBeans, which returns null rather than an empty list
        // when list is missing or empty.
        bean.setList(getChestRoomListBeans(map.get("list")));
        bean.setRafst(map.get("rafst"));
        bean.setRafst_v2(map.get("rafst_v2"));
        bean.setRaft(map.get("raft"));
        bean.setRafid(map.get("rafid"));
        bean.setRafgid(map.get("rafgid"));
        bean.setBrafsgc(map.get("brafsgc"));
        bean.setRafstt(map.get("rafstt"));
        bean.setRafnt(map.get("rafnt"));
        bean.setRafet(map.get("rafet"));
        bean.setRafgc(map.get("rafgc"));
        bean.setRafmc(map.get("rafmc"));
        bean.setRafcc(map.get("rafcc"));
        bean.setRafdgc(map.get("rafdgc"));
        return bean;
    }

    //抽奖房间获取拥有者信息
    public static RaffOwnerInfoBean getRaffOwnerInfoBean(RaffOwnerInfoBean bean, HashMap<String, String> map) {
        // The short keys feed longer setter names: rafid to raffleId, rt to raffleType, gfid to
        // giftId, gc to giftCount, mc to messageCount and cc to candidateCount.
        bean.setRaffleId(map.get("rafid"));
        bean.setRaffleType(map.get("rt"));
        bean.setGiftId(map.get("gfid"));
        bean.setGiftCount(map.get("gc"));
        bean.setMessageCount(map.get("mc"));
        bean.setCandidateCount(map.get("cc"));
        return bean;
    }

    //抽奖状态改变
    public static RaffStatusChangeBean getRaffStatusChangeInfo(RaffStatusChangeBean bean, HashMap<String, String> map) {
        // This message uses raffle_id as its key, whereas getRaffOwnerInfoBean reads rafid.
        bean.setRaffleId(map.get("raffle_id"));
        bean.setRid(map.get("rid"));
        bean.setFtype(map.get("ftype"));
        bean.setStatus(map.get("status"));
        bean.setTuid(map.get("tuid"));
        return bean;
    }

    //抽奖结果
    public static RaffEndBean getRaffEndInfo(RaffEndBean bean, HashMap<String, String> map) {
        bean.setRaffleId(map.get("raffle_id"));
        bean.setRid(map.get("rid"));
        bean.setPrize(map.get("prize"));
        bean.setPrize_num(map.get("prize_num"));
        bean.setRaffle_type(map.get("raffle_type"));
        // parseMapList returns an empty list when win_user_info is missing, so the loop runs zero
        // times and the bean gets an empty list, not null.
        List<Map<String, String>> maps = parseMapList(map.get("win_user_info"));
        List<RafWinnerBean> rafWinnerBeanList = new ArrayList<>();
        for (Map<String, String> subMap : maps) {
            RafWinnerBean rafWinnerBean = new RafWinnerBean();
            rafWinnerBean.setLevel(subMap.get("level"));
            rafWinnerBean.setNickname(subMap.get("nickname"));
            rafWinnerBeanList.add(rafWinnerBean);
        }
        bean.setWin_user_info(rafWinnerBeanList);
        return bean;
    }

    //集卡开始
    public static CollectionCardStartBean getCollectionCardStartBean(CollectionCardStartBean bean, HashMap<String, String> map) {
        bean.setRaffle_id(map.get("raffle_id"));
        bean.setRaffle_type(map.get("raffle_type"));
        bean.setNickname(map.get("nickname"));
        bean.setRoom_id(map.get("room_id"));
        bean.setPrize(map.get("prize"));
        bean.setPrize_num(map.get("prize_num"));
        bean.setRaffle_msg(map.get("raffle_msg"));
        bean.setGift_id(map.get("gift_id"));
        bean.setGift_num(map.get("gift_num"));
        bean.setGift_name(map.get("gift_name"));
        bean.setGift_send_type(map.get("gift_send_type"));
        bean.setStatus(map.get("status"));
        bean.setCount_down(map.get("count_down"));
        String gift_src = map.get("gift_src");
        if (!TextUtils.isEmpty(gift_src)) {
            // gift_src has "@S" turned into "/" only when it is non-empty. Otherwise the setter is
            // not called and the bean keeps whatever gift_src it already held.
            bean.setGift_src(gift_src.replaceAll("@S", "/"));
        }
        bean.setGift_price(map.get("gift_price"));
        bean.setSend_gift_num(map.get("send_gift_num"));
        return bean;
    }


    //集卡结果
    public static CollectCardEndBean getCollectCardEndInfo(CollectCardEndBean bean, HashMap<String, String> map) {
        bean.setRaffleId(map.get("raffle_id"));
        bean.setRid(map.get("rid"));
        bean.setPrize(map.get("prize"));
        bean.setPrize_num(map.get("prize_num"));
        bean.setRaffle_type(map.get("raffle_type"));
        bean.setImg_url(map.get("img_url"));
        List<Map<String, String>> maps = parseMapList(map.get("win_user_info"));
        List<RafWinnerBean> rafWinnerBeanList = new ArrayList<>();
        for (Map<String, String> subMap : maps) {
            RafWinnerBean rafWinnerBean = new RafWinnerBean();
            rafWinnerBean.setLevel(subMap.get("level"));
            rafWinnerBean.setNickname(subMap.get("nickname"));
            // Winners here also carry uid, which getRaffEndInfo does not read.
            rafWinnerBean.setUid(subMap.get("uid"));
            rafWinnerBeanList.add(rafWinnerBean);
        }
        bean.setWin_user_info(rafWinnerBeanList);
        return bean;
    }

    /**
     * Reads the same keys as getCollectionCardStartBean, minus send_gift_num, and handles gift_src
     * the same way.
     */
    public static RafStartBean getRafStartInfo(RafStartBean bean, HashMap<String, String> map) {
        bean.setRaffle_id(map.get("raffle_id"));
        bean.setRaffle_type(map.get("raffle_type"));
        bean.setNickname(map.get("nickname"));
        bean.setRoom_id(map.get("room_id"));
        bean.setPrize(map.get("prize"));
        bean.setPrize_num(map.get("prize_num"));
        bean.setRaffle_msg(map.get("raffle_msg"));
        bean.setGift_id(map.get("gift_id"));
        bean.setGift_num(map.get("gift_num"));
        bean.setGift_name(map.get("gift_name"));
        bean.setGift_send_type(map.get("gift_send_type"));
        bean.setStatus(map.get("status"));
        bean.setCount_down(map.get("count_down"));
        String gift_src = map.get("gift_src");
        if (!TextUtils.isEmpty(gift_src)) {
            bean.setGift_src(gift_src.replaceAll("@S", "/"));
        }
        bean.setGift_price(map.get("gift_price"));
        return bean;
    }

    /**
     * Keys here are camelCase, such as boxId and roomId, and map lookups are case-sensitive, so
     * they must match the message exactly.
     */
    public static GiftChest2018StartBean getGiftChest2018StartInfo(GiftChest2018StartBean bean, HashMap<String, String> map) {
        bean.setState(map.get("state"));
        bean.setBoxId(map.get("boxId"));
        bean.setEgan(map.get("egan"));
        bean.setPeople(map.get("people"));
        bean.setBts(map.get("bts"));
        bean.setEts(map.get("ets"));
        bean.setNts(map.get("nts"));
        bean.setRoomId(map.get("roomId"));
        bean.setAnchorNickName(map.get("anchorNickName"));
        return bean;
    }

    public static GiftChest2018GetBean getGiftChest2018GetInfo(GiftChest2018GetBean bean, HashMap<String, String> map) {
        bean.setNickname(map.get("nickname"));
        // The key is anchorNickname, with a lower-case n, while getGiftChest2018StartInfo reads
        // anchorNickName.
        bean.setAnchorNickName(map.get("anchorNickname"));
        bean.setGiftName(map.get("giftName"));
        bean.setGiftNum(map.get("giftNum"));
        bean.setGiftUnit(map.get("giftUnit"));
        return bean;
    }

    public static PkStatusBean getPkStatusInfo(PkStatusBean bean, HashMap<String, String> map) {

        //解析subtype
        bean.subType = Integer.parseInt(map.get("subtype"));
        try {
            switch (bean.subType) {
                case 1:
                    //匹配成功
                    bean.joinUid = map.get("joinuid");
                    break;
                case 2:
                    //进入pk 优先级高于 baseStatus解析
                    bean.group = Integer.parseInt(map.get("group"));
                    bean.round = Integer.parseInt(map.get("round"));
                    bean.startTime = map.get("starttime");
                    break;
                case 3:
                    //进入结算
                    bean.group = Integer.parseInt(map.get("group"));
                    bean.round = Integer.parseInt(map.get("round"));
                    break;
                case 4:
                    //进入pk 没有优先级
                    bean.group = Integer.parseInt(map.get("group"));
                    bean.round = Integer.parseInt(map.get("round"));
                    break;
                case 5:
                    //pk结束本场结果
                    bean.winStatus = Integer.parseInt(map.get("winStatus"));
                    break;
                case 9:
                    //进入pk
                    bean.group = Integer.parseInt(map.get("group"));// 分组标记
                    bean.round = Integer.parseInt(map.get("round"));// 房间场次号
                    bean.uid = map.get("uid");
                    break;
                case 7:
                    bean.group = Integer.parseInt(map.get("group"));
                    bean.round = Integer.parseInt(map.get("round"));
                    bean.uid = map.get("uid");
                    bean.startTime = map.get("starttime");
                    break;
                case 8:
                    //同步pk状态
                    bean.group = Integer.parseInt(map.get("group"));
                    bean.round = Integer.parseInt(map.get("round"));
                    bean.uid = map.get("uid");
                    break;
                // Subtype 10 reads host and guest uid and name instead of the single uid of
                // subtypes 7, 8 and 9.
                case 10://pk房间形式
                    bean.group = Integer.parseInt(map.get("group"));
                    bean.round = Integer.parseInt(map.get("round"));
                    bean.hostUid = map.get("host_uid");
                    bean.hostName = map.get("host_name");
                    bean.guestUid = map.get("guest_uid");
                    bean.guestName = map.get("guest_name");
                    break;
                case 11://pk 房间主动取消匹配
                    bean.leaveUid = map.get("leaveuid");
                    break;
                // Subtypes without a case, including 6, set only subType.
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;
    }

    public static NbpkStatusBean getNbPkStatusInfo(NbpkStatusBean bean, HashMap<String, String> map) {
        //解析subtype
        bean.subType = Integer.parseInt(map.get("subtype"));
        bean.matchId = map.get("mid");
        try {
            switch (bean.subType) {
                case 1:
                    bean.joinUid = map.get("joinuid");
                    // Subtype 1 takes status from ss, while subtypes 2 and 3 read the key status.
                    bean.status = Integer.parseInt(map.get("ss"));
                    break;
                case 2:
                    bean.uid = map.get("uid");
                    bean.joinUid = map.get("joinuid");
                    bean.status = Integer.parseInt(map.get("status"));
                    bean.nickName = map.get("nn");
                    bean.loadingCuid = map.get("loading_cuid");
                    break;
                case 3:
                    bean.status = Integer.parseInt(map.get("status"));
                    bean.curRound = Integer.parseInt(map.get("crd"));
                    bean.lwin = Integer.parseInt(map.get("lwin"));
                    bean.leftScore = map.get("ls");
                    bean.rightScore = map.get("rs");
                    bean.nextRound = Integer.parseInt(map.get("nrd"));
                    bean.nextRoundId = map.get("nrdid");
                    bean.loadingCuid = map.get("loading_cuid");
                    break;
                case 4:
                    bean.next = Integer.parseInt(map.get("next"));
                    bean.lwin = Integer.parseInt(map.get("lwin"));
                    bean.giveUpStatus = Integer.parseInt(map.get("gup"));
                    bean.leftScore = map.get("ls");
                    bean.rightScore = map.get("rs");
                    bean.nextRoundId = map.get("nrdid");
                    break;
                case 8:
                    // Only subtype 8 reads st; for subtype 9 dialogStr keeps whatever the bean
                    // already held.
                    bean.dialogStr = map.get("st");
                    // 继续解析 scene、状态和轮次
                case 9:
                    bean.scene = Integer.parseInt(map.get("scene"));
                    // Here status comes from rs, the same key that subtypes 3 and 4 store as
                    // rightScore.
                    bean.status = Integer.parseInt(map.get("rs"));
                    bean.curRound = Integer.parseInt(map.get("round"));
                    break;
                case 7:
                    bean.roomId = map.get("roomid");
                    // hostStatus is parsed from ss, just as status is in subtype 1.
                    bean.hostStatus = Integer.parseInt(map.get("ss"));
                    bean.nickName = map.get("nn");
                    bean.uid = map.get("uid");
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;
    }

    public static RedPacketRainBean getRedPacketStartInfo(RedPacketRainBean bean, HashMap<String, String> map) {
        bean.setState(map.get("state"));
        bean.setPacketId(map.get("packetId"));
        bean.setBts(map.get("bts"));
        bean.setEts(map.get("ets"));
        bean.setNts(map.get("nts"));
        bean.setRoomId(map.get("roomId"));
        String sponsorLogoUrl = map.get("sponsorLogoUrl");
        if (!TextUtils.isEmpty(sponsorLogoUrl)) {
            // The logo URL has "@S" turned into "/" only when non-empty, as gift_src is in the
            // raffle-start methods.
            bean.setSponsorLogoUrl(sponsorLogoUrl.replaceAll("@S", "/"));
        }
        bean.setSponsorName(map.get("sponsorName"));
        bean.setIsAll(map.get("isAll"));
        return bean;
    }

    //解析评分通知bean
    public static PingFenSocBean getPingFenInfo(PingFenSocBean bean, HashMap<String, String> map) {
        // One try covers every field, so the first parse failure skips all later fields. Each
        // numeric field is parsed only when non-empty; otherwise the bean keeps its previous
        // value.
        try {
            bean.grade_id = map.get("grade_id");// 评分Id
            bean.frequency_no = map.get("frequency_no");// 打分次号
            bean.take_turn_no = map.get("take_turn_no");// 轮号
            if (!TextUtils.isEmpty(map.get("grade_model"))) {
                bean.grade_model = Integer.parseInt(map.get("grade_model"));// 评分方式
            }
            if (!TextUtils.isEmpty(map.get("grade_type"))) {
                bean.grade_type = Integer.parseInt(map.get("grade_type"));// 评分类型
            }
            if (!TextUtils.isEmpty(map.get("grade_status"))) {
                bean.grade_status = Integer.parseInt(map.get("grade_status"));// 评分状态
            }
            if (!TextUtils.isEmpty(map.get("plan_order"))) {
                bean.plan_order = Integer.parseInt(map.get("plan_order"));// 评分排序
            }
            if (!TextUtils.isEmpty(map.get("referee_type"))) {
                bean.referee_type = Integer.parseInt(map.get("referee_type"));// 裁判类型
            }
            if (!TextUtils.isEmpty(map.get("referee_list"))) {
                // referee_list and plan_model are split on "@S" into plain strings, in message
                // order; for example, "a@Sb" gives [a, b].
                String[] referee_list = map.get("referee_list").split("@S");//裁判列表
                bean.referee_list = new ArrayList<>();
                for (String data : referee_list) {
                    bean.referee_list.add(data);
                }
            }
            if (!TextUtils.isEmpty(map.get("plan_model"))) {
                String[] referee_list = map.get("plan_model").split("@S");//评分标准列表
                bean.plan_model = new ArrayList<>();
                for (String data : referee_list) {
                    bean.plan_model.add(data);
                }
            }
            if (!TextUtils.isEmpty(map.get("player_list"))) {
                bean.player_list = new ArrayList<>();//得分列表
                // Each player record uses the "@S", "@AS" and "@AA=" layout that parseMapList
                // splits.
                List<Map<String, String>> maps = parseMapList(map.get("player_list"));
                for (Map<String, String> subMap : maps) {
                    PingFenMemberScore score = new PingFenMemberScore();
                    score.player_uid = subMap.get("player_uid");
                    score.frequency_no = subMap.get("frequency_no");
                    score.take_turn_no = subMap.get("take_turn_no");
                    // Float.parseFloat throws on a missing score, which ends the whole parse along
                    // with plan_cap and plan_time.
                    score.score = Float.parseFloat(subMap.get("score"));
                    // Depends on grade_status having been parsed above. When grade_status was
                    // absent, the bean's previous value decides instead.
                    if (bean.grade_status != 3 && score.score == 0) {
                        score.score = -1;// 评分状态不为3且分数为0时标记为-1
                    }
                    // abstain_mark is required too. A missing value throws, and the player being
                    // built is not added.
                    score.abstain_mark = Integer.parseInt(subMap.get("abstain_mark"));
                    score.nickname = subMap.get("nickname");
                    bean.player_list.add(score);
                }
            }
            if (!TextUtils.isEmpty(map.get("plan_cap"))) {
                // plan_cap is parsed as a float and plan_time as an int, each only when present.
                bean.plan_cap = Float.parseFloat(map.get("plan_cap"));// 最高分
            }
            if (!TextUtils.isEmpty(map.get("plan_time"))) {
                bean.plan_time = Integer.parseInt(map.get("plan_time"));// 打分时限
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;
    }


    /**
     * 粉丝宝箱List
     *
     * @param listStr
     * @return
     */
    public static List<ChestRoominBean> getChestRoomListBeans(String listStr) {
        List<ChestRoominBean> tmpList = null;
        if (!TextUtils.isEmpty(listStr)) {
            tmpList = new ArrayList<>();
            String[] listStrs = listStr.split("@S\\|");
            for (String str : listStrs) {
                // A piece that is exactly "@S" holds no fields and is skipped. For example,
                // "x@S|@S" splits into "x" and "@S".
                if (!"@S".equals(str)) {
                    HashMap<String, String> tmpMap = new HashMap<>();
                    String[] map = str.split("@S");
                    for (String s : map) {
                        String[] s1 = s.split("@A=");
                        // A pair with no value is dropped, because split discards trailing empty
                        // strings and "k@A=" yields only "k". A repeated key keeps its last value.
                        if (s1.length > 1) {
                            tmpMap.put(s1[0], s1[1] == null ? "" : s1[1]);
                        }
                    }
                    tmpList.add(0, getChestRoominBean(tmpMap));
                }
            }
        }
        return tmpList;
    }


    /**
     * 粉丝宝箱ChestRoomin
     *
     * @param map
     * @return
     */
    public static ChestRoominBean getChestRoominBean(HashMap<String, String> map) {
        // Any key absent from the record leaves the matching field null.
        ChestRoominBean dyBean = new ChestRoominBean();
        dyBean.setSnk(map.get("snk"));
        dyBean.setRpid(map.get("rpid"));
        dyBean.setEtl(map.get("etl"));
        dyBean.setGid(map.get("gid"));
        dyBean.setRpt(map.get("rpt"));
        dyBean.setSid(map.get("sid"));
        dyBean.setStl(map.get("stl"));
        return dyBean;
    }

    /**
     * 用户进场信息返回
     *
     * @param bean
     * @param map
     * @return
     */
    public static UserEnterBean getUserEnterBean(UserEnterBean bean, HashMap<String, String> map) {
        // uid, nn, str, level, gt and bdlv sit flat in the map and are grouped into a new
        // UserInfoBean. gt is stored both on that UserInfoBean and on the outer bean.
        bean.setRoomID(map.get("rid"));
        UserInfoBean userInfoBean = new UserInfoBean();
        userInfoBean.setUid(map.get("uid"));
        userInfoBean.setNickName(map.get("nn"));
        userInfoBean.setStrength(map.get("str"));
        userInfoBean.setLevel(map.get("level"));
        userInfoBean.setGt(map.get("gt"));
        userInfoBean.setBestDlv(map.get("bdlv"));
        bean.setUserInfo(userInfoBean);
        bean.setGt(map.get("gt"));
        return bean;
    }

    /**
     * Builds a new RoomWelcomeMsgBean from a UserEnterBean, carrying over only the room id, the
     * user info object and gt.
     */
    public static RoomWelcomeMsgBean getOldRoomWelcomeMsgBean(UserEnterBean userEnterBean) {
        RoomWelcomeMsgBean bean = new RoomWelcomeMsgBean();
        bean.setRoomID(userEnterBean.getRoomID());
        bean.setUserInfo(userEnterBean.getUserInfo());
        bean.setGt(userEnterBean.getGt());
        return bean;
    }

    /**
     * 管理员注册消息
     *
     * @param bean
     * @return
     */
    public static AdminBean getAdminBean(AdminBean bean, HashMap<String, String> map) {
        // Fields are assigned directly as strings, and missing keys give null.
        bean.rescode = map.get("rescode");
        bean.group = map.get("group");
        bean.adnick = map.get("adnick");
        bean.userid = map.get("userid");
        bean.opuid = map.get("opuid");
        bean.rid = map.get("rid");
        bean.gid = map.get("gid");
        bean.level = map.get("level");
        return bean;
    }

    public static EggBean getEggBean(EggBean bean, HashMap<String, String> map) {
        // All five values must be decimal integers. A missing one throws NumberFormatException
        // with the earlier setters already applied, so the caller's bean is left partly filled.
        bean.setDl(Integer.parseInt(map.get("dl")));
        bean.setIa(Integer.parseInt(map.get("ia")));
        bean.setLv(Integer.parseInt(map.get("lv")));
        bean.setNdl(Integer.parseInt(map.get("ndl")));
        bean.setT(Integer.parseInt(map.get("t")));
        return bean;
    }

    /**
     * 粉丝宝箱归还的消息
     *
     * @param bean
     * @param map
     * @return
     */
    public static ChestGetBackBean getChestGetBackBean(ChestGetBackBean bean, HashMap<String, String> map) {
        bean.setSnk(map.get("snk"));
        bean.setSb(map.get("sb"));
        bean.setSl(map.get("sl"));
        bean.setRpid(map.get("rpid"));
        bean.setRpt(map.get("rpt"));
        return bean;
    }

    /**
     * 粉丝宝箱消息结构体
     *
     * @param bean
     * @param map
     * @return
     */
    public static RoomChestBean getRoomChestBean(RoomChestBean bean, HashMap<String, String> map) {
        bean.setRid(map.get("rid"));
        bean.setRpt(map.get("rpt"));
        bean.setSid(map.get("sid"));
        bean.setGid(map.get("gid"));
        bean.setDid(map.get("did"));
        bean.setDnk(map.get("dnk"));
        bean.setSl(map.get("sl"));
        bean.setSnk(map.get("snk"));
        return bean;
    }

    public static QieToolsBean getQieToolsBean(QieToolsBean bean, HashMap<String, String> map) {
        bean.setRid(map.get("rid"));
        // cnt and rpt are parsed as ints with no guard. A failure on rpt leaves the earlier fields
        // already set.
        bean.setCnt(Integer.parseInt(map.get("cnt")));
        bean.setSid(map.get("sid"));
        bean.setDid(map.get("did"));
        bean.setSnk(map.get("snk"));
        bean.setDnk(map.get("dnk"));
        bean.setPnm(map.get("pnm"));
        bean.setRpt(Integer.parseInt(map.get("rpt")));
        return bean;
    }

    public static ToolsRewardBean getToolsRewardBean(ToolsRewardBean bean, HashMap<String, String> map) {
        bean.setRpid(map.get("rpid"));
        // Same rule as getQieToolsBean: cnt and rpt must be numeric, or the call throws after the
        // earlier setters have run.
        bean.setCnt(Integer.parseInt(map.get("cnt")));
        bean.setSnk(map.get("snk"));
        bean.setPnm(map.get("pnm"));
        bean.setRpt(Integer.parseInt(map.get("rpt")));
        return bean;
    }


    /**
     * 排行榜
     *
     * @param map
     * @return
     */
    public static RankListBean getRankListBean(HashMap<String, String> map) {
        // Builds a new bean from one record that parseRankListBeans has already split into a map.
        RankListBean rankBean = new RankListBean();
        rankBean.setUid(map.get("uid"));
        rankBean.setNickName(map.get("nickname"));
        rankBean.setCrk(map.get("crk"));
        rankBean.setGold(map.get("gold"));
        rankBean.setLevel(map.get("level"));
        rankBean.setLrk(map.get("lrk"));
        rankBean.setRs(map.get("rs"));
        return rankBean;
    }

    public static RankBean getRankBean(RankBean rankBean, HashMap<String, String> map) {

        rankBean.setTs(map.get("ts"));
        rankBean.setGid(map.get("gid"));
        rankBean.setRid(map.get("rid"));
        // The three lists are decoded separately, and each is null when its key is absent or
        // empty.
        rankBean.setList(parseRankListBeans(map.get("list")));
        rankBean.setList_all(parseRankListBeans(map.get("list_all")));
        rankBean.setList_day(parseRankListBeans(map.get("list_day")));
        return rankBean;
    }

    //高位在后，低位在前
    private static int bytesToLittleEndianInt(byte[] bytes) {
        // Reads the first four bytes as a little-endian int; for example, {0x01, 0x00, 0x00, 0x00}
        // gives 1. Fewer than four bytes throws BufferUnderflowException.
        ByteBuffer buffer = ByteBuffer.wrap(bytes);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        return buffer.asIntBuffer().get();
    }

    /**
     * 解析key-value键值对
     *
     * @param kvPairs 类似 key@=value格式的字符串数组
     * @return map结构
     */
    private static HashMap<String, String> parseKeyValuePairs(String[] kvPairs) {
        HashMap<String, String> map = new HashMap<>();
        for (String line : kvPairs) {
            // Splits on "@=". A value holding another "@=" keeps only the text before it, so
            // "a@=b@=c" maps a to b. "k@=" yields only "k" and is skipped. A later duplicate key
            // overwrites an earlier one.
            String[] keyValue = line.split("@=");
            if (keyValue.length > 1) {
                map.put(keyValue[0], keyValue[1] == null ? "" : keyValue[1]);
            }
        }
        return map;
    }

    /**
     * 解析排行榜
     * @param listStr
     * @return
     */
    private static List<RankListBean> parseRankListBeans(String listStr) {
        List<RankListBean> tmpList = null;
        if (!TextUtils.isEmpty(listStr)) {
            tmpList = new ArrayList<>();
            // Three levels: records by "@S", fields by "@AS", and key from value by "@AA=". For
            // example, "uid@AA=1@ASgold@AA=5@Suid@AA=2" gives two beans in message order, the
            // second with only uid 2. A record with no pairs still adds a bean with all fields
            // null.
            String[] listStrs = listStr.split("@S");
            for (String str : listStrs) {
                HashMap<String, String> tmpMap = new HashMap<>();
                String[] map = str.split("@AS");
                for (String s : map) {
                    String[] s1 = s.split("@AA=");
                    if (s1.length > 1) {
                        tmpMap.put(s1[0], s1[1] == null ? "" : s1[1]);
                    }
                }
                tmpList.add(getRankListBean(tmpMap));
            }
        }
        return tmpList;
    }


    public static BlackBean getBlackBean(BlackBean localbean, HashMap<String, String> map) {
        // Copies eight keys as strings; a missing key leaves its field null.
        localbean.rescode = map.get("rescode");
        localbean.rid = map.get("rid");
        localbean.gid = map.get("gid");
        localbean.blacktype = map.get("blacktype");
        localbean.userid = map.get("userid");
        localbean.limittime = map.get("limittime");
        localbean.snick = map.get("snick");
        localbean.dnick = map.get("dnick");
        return localbean;
    }

    public static ShareAward getShareAwardBean(ShareAward bean, HashMap<String, String> map) {
        // All five fields are assigned directly, with no defaults.
        bean.nick = map.get("nick");
        bean.rid = map.get("rid");
        bean.gid = map.get("gid");
        bean.uid = map.get("uid");
        bean.silver = map.get("silver");
        return bean;
    }

    public static Gbmres gbmres(Gbmres bean, HashMap<String, String> map) {
        // ret is copied unparsed, like the other four keys.
        bean.setGid(map.get("gid"));
        bean.setRet(map.get("ret"));
        bean.setRid(map.get("rid"));
        bean.setUid(map.get("uid"));
        bean.setUname(map.get("uname"));
        return bean;
    }

    public static EGanChangeBean getEGanChangeBean(EGanChangeBean bean, HashMap<String, String> map) {
        // Only the key b is read.
        bean.b = map.get("b");
        return bean;
    }

    /**
     * 解析嵌套的 map 列表
     * @param listStr
     * @return
     */
    private static List<Map<String, String>> parseMapList(String listStr) {
        // Uses the same three delimiters as parseRankListBeans but returns an empty list instead
        // of null for missing input, so the raffle, card and score parsers loop over it without a
        // null check. Records keep message order, and a repeated key within a record keeps its
        // last value.
        List<Map<String, String>> tmpList = new ArrayList<>();
        if (!TextUtils.isEmpty(listStr)) {
            String[] listStrs = listStr.split("@S");
            for (String str : listStrs) {
                Map<String, String> tmpMap = new HashMap<>();
                String[] map = str.split("@AS");
                for (String s : map) {
                    String[] s1 = s.split("@AA=");
                    if (s1.length > 1) {
                        tmpMap.put(s1[0], s1[1] == null ? "" : s1[1]);
                    }
                }
                tmpList.add(tmpMap);
            }
        }
        return tmpList;
    }




}
