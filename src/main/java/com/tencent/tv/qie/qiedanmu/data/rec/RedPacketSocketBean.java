/*
 * Holds one red-packet broadcast for a room: scalar fields for banner, timing and counters, plus a
 * list of rounds, each with its own award list. fastjson maps keys through @JSONField names. On
 * several fields alternateNames accepts either a long or a short key, so two payload forms fill
 * the same object. ListBean and AwardBean are Serializable like the outer class, so the whole tree
 * can be passed on at once.
 */
package com.tencent.tv.qie.qiedanmu.data.rec;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * @info 主播广播的红包消息
 * <p>
 */
public class RedPacketSocketBean implements Serializable {

    /**
     * banner_link :
     * interval : 300
     * id : 104
     * room_id : 907014
     * countdown : 296
     * list : [{"round_id":1,"award":[{"name":"儿童节必胜！","gift_id":"29","type":"game"}]}]
     * desc : 儿童节必胜！
     * red_num : 3
     * start_at : 1527750134
     * banner_pic :
     * banner_state : 3
     * slogan :
     * cid : 89
     */

    @JSONField(name = "banner_link")
    private String bannerLink;
    /**
     * interval and countdown are longs; the sample gives interval 300 and countdown 296.
     */
    @JSONField(name = "interval")
    private long interval;
    /**
     * id already appears as the name, so bid is the only added form; either key fills id.
     */
    @JSONField(name = "id", alternateNames = {"id", "bid"})
    private int id;
    /**
     * With no name set, roomId is filled from room_id or rid, and written back out under roomId.
     * It is a String, although the sample shows a number such as 907014.
     */
    @JSONField(alternateNames = {"room_id", "rid"})
    private String roomId;
    /**
     * Filled from countdown or cd, with the same naming rule as roomId.
     */
    @JSONField(alternateNames = {"countdown", "cd"})
    private long countdown;
    @JSONField(name = "desc")
    private String desc;
    @JSONField(name = "red_num")
    private int redNum;
    /**
     * logo and count_num do not appear in the sample, so they may stay null and 0.
     */
    @JSONField(name = "logo")
    private String logo;
    /**
     * start_at is a long; the sample 1527750134 also fits an int, but a long leaves room beyond
     * 2147483647.
     */
    @JSONField(name = "start_at")
    private long startAt;
    @JSONField(name = "banner_pic")
    private String bannerPic;
    @JSONField(name = "banner_state")
    private int bannerState;
    @JSONField(name = "slogan")
    private String slogan;
    /**
     * The key cid lands in cateId, a String, while the sample shows 89.
     */
    @JSONField(name = "cid")
    private String cateId;
    @JSONField(name = "count_num")
    private int countNum;

    /**
     * Filled from now_num or rod.
     */
    @JSONField(alternateNames = {"now_num", "rod"})
    private int nowNum;
    @JSONField(name = "push_type")
    private int pushType; // 1开启直播间抽奖, 0 关闭直播间抽奖
    /**
     * Starts false, so a payload without is_raining reads as not raining. Its accessors are
     * isRaining and setRaining, following boolean bean naming.
     */
    @JSONField(name = "is_raining")
    private boolean isRaining = false;
    @JSONField(name = "time")
    private long time;  // 当前时间戳，服务器控制

    /**
     * Stays null when the key is absent, so iterate it only after a null check.
     */
    @JSONField(name = "list")
    private List<ListBean> list;

    public String getBannerLink() {
        return bannerLink;
    }

    public String getBannerPic() {
        return bannerPic;
    }

    public int getBannerState() {
        return bannerState;
    }

    public String getCateId() {
        return cateId;
    }

    public int getCountNum() {
        return countNum;
    }

    public long getCountdown() {
        return countdown;
    }

    public String getDesc() {
        return desc;
    }

    public int getId() {
        return id;
    }

    public long getInterval() {
        return interval;
    }

    public List<ListBean> getList() {
        return list;
    }

    public String getLogo() {
        return logo;
    }

    public int getNowNum() {
        return nowNum;
    }

    public int getPushType() {
        return pushType;
    }

    public int getRedNum() {
        return redNum;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getSlogan() {
        return slogan;
    }

    public long getStartAt() {
        return startAt;
    }

    public long getTime() {
        return time;
    }

    public boolean isRaining() {
        return isRaining;
    }

    public void setBannerLink(String bannerLink) {
        this.bannerLink = bannerLink;
    }

    public void setBannerPic(String bannerPic) {
        this.bannerPic = bannerPic;
    }

    public void setBannerState(int bannerState) {
        this.bannerState = bannerState;
    }

    public void setCateId(String cateId) {
        this.cateId = cateId;
    }

    public void setCountNum(int countNum) {
        this.countNum = countNum;
    }

    public void setCountdown(long countdown) {
        this.countdown = countdown;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setNowNum(int nowNum) {
        this.nowNum = nowNum;
    }

    public void setPushType(int pushType) {
        this.pushType = pushType;
    }

    public void setRaining(boolean raining) {
        isRaining = raining;
    }

    public void setRedNum(int redNum) {
        this.redNum = redNum;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setSlogan(String slogan) {
        this.slogan = slogan;
    }

    public void setStartAt(long startAt) {
        this.startAt = startAt;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * One round: roundId plus the awards given in it. The sample has round 1 holding a single
     * award of type game.
     */
    public static class ListBean implements Serializable {
        /**
         * round_id : 1
         * award : [{"name":"儿童节必胜！","gift_id":"29","type":"game"}]
         */

        @JSONField(name = "round_id")
        private int roundId;
        /**
         * Like the outer list, award stays null when the key is absent.
         */
        @JSONField(name = "award")
        private List<AwardBean> award;

        public List<AwardBean> getAward() {
            return award;
        }

        public int getRoundId() {
            return roundId;
        }

        public void setAward(List<AwardBean> award) {
            this.award = award;
        }

        public void setRoundId(int roundId) {
            this.roundId = roundId;
        }

        /**
         * gift_id is kept as a String, "29" in the sample. pic is not in the sample, so it may be
         * null.
         */
        public static class AwardBean implements Serializable {
            /**
             * name : 儿童节必胜！
             * gift_id : 29
             * type : game
             */

            @JSONField(name = "name")
            private String name;
            @JSONField(name = "pic")
            private String pic;
            @JSONField(name = "gift_id")
            private String giftId;
            @JSONField(name = "type")
            private String type;

            public String getGiftId() {
                return giftId;
            }

            public String getName() {
                return name;
            }

            public String getPic() {
                return pic;
            }

            public String getType() {
                return type;
            }

            public void setGiftId(String giftId) {
                this.giftId = giftId;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }
}
