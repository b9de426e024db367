/*
 * Serializable holder for one record tied to an anchor and a room: its times and interval, a gift
 * and words to match, a prize, status and type codes, participants and winners. Every field has a
 * plain getter and setter with no checks, so values stay exactly as a parser or caller sets them.
 * Unset fields keep the Java defaults of 0, false or null. RoomInfoBean carries a list of these
 * records, and each winner is a nested WinnersBean.
 */
package com.tencent.tv.qie.room.normal.bean;

import java.io.Serializable;
import java.util.List;

public class AnchorLatestRafBean implements Serializable {

  private int anchorId;

  /**
   * completeTime is the only long time field. createTime, nowTime and startTime are int, capped at
   * 2147483647, so only this field can hold a larger incoming value.
   */
  private long completeTime;

  private int createTime;

  private int interval;

  private int matchGift;

  private int matchGiftAmount;

  private String matchGiftName;

  /**
   * The boolean getter uses the JavaBeans is-prefix, so bean tools see the property as automatic,
   * which matches setAutomatic.
   */
  public boolean isAutomatic() {
    return automatic;
  }

  private String matchWords;

  private String notifyUrl;

  private int nowTime;

  private String prize;

  private int prizeAmount;

  private String reason;
  /**
   * rid is text while roomId is an int. Both are kept side by side, and neither is derived from
   * the other.
   */
  private String rid;
  private int roomId;

  private boolean automatic;

  private int startTime;

  private int status;

  public int getStatus() {
    return status;
  }

  public int getType() {
    return type;
  }

  private int type;

  /**
   * Wildcard element type: getParticipate yields elements only as Object, so readers must cast
   * them, and setParticipate accepts a list of any element type.
   */
  private List<?> participate;

  /**
   * Null until set. getWinners returns this same list, so edits made through the getter change the
   * bean.
   */
  private List<WinnersBean> winners;

  public int getAnchorId() {
    return anchorId;
  }

  public long getCompleteTime() {
    return completeTime;
  }

  public int getCreateTime() {
    return createTime;
  }

  public int getInterval() {
    return interval;
  }

  public int getMatchGift() {
    return matchGift;
  }

  public int getMatchGiftAmount() {
    return matchGiftAmount;
  }

  public String getMatchGiftName() {
    return matchGiftName;
  }

  public String getMatchWords() {
    return matchWords;
  }

  public String getNotifyUrl() {
    return notifyUrl;
  }

  public int getNowTime() {
    return nowTime;
  }

  public List<?> getParticipate() {
    return participate;
  }

  public String getPrize() {
    return prize;
  }

  public int getPrizeAmount() {
    return prizeAmount;
  }

  public String getReason() {
    return reason;
  }

  public String getRid() {
    return rid;
  }

  public int getRoomId() {
    return roomId;
  }

  public int getStartTime() {
    return startTime;
  }

  public List<WinnersBean> getWinners() {
    return winners;
  }

  public void setAnchorId(int anchorId) {
    this.anchorId = anchorId;
  }

  public void setAutomatic(boolean automatic) {
    this.automatic = automatic;
  }

  public void setCompleteTime(long completeTime) {
    this.completeTime = completeTime;
  }

  public void setCreateTime(int createTime) {
    this.createTime = createTime;
  }

  public void setInterval(int interval) {
    this.interval = interval;
  }

  public void setMatchGift(int matchGift) {
    this.matchGift = matchGift;
  }

  public void setMatchGiftAmount(int matchGiftAmount) {
    this.matchGiftAmount = matchGiftAmount;
  }

  public void setMatchGiftName(String matchGiftName) {
    this.matchGiftName = matchGiftName;
  }

  public void setMatchWords(String matchWords) {
    this.matchWords = matchWords;
  }

  public void setNotifyUrl(String notifyUrl) {
    this.notifyUrl = notifyUrl;
  }

  public void setNowTime(int nowTime) {
    this.nowTime = nowTime;
  }

  public void setParticipate(List<?> participate) {
    this.participate = participate;
  }

  public void setPrize(String prize) {
    this.prize = prize;
  }

  public void setPrizeAmount(int prizeAmount) {
    this.prizeAmount = prizeAmount;
  }

  public void setReason(String reason) {
    this.reason = reason;
  }

  public void setRid(String rid) {
    this.rid = rid;
  }

  public void setRoomId(int roomId) {
    this.roomId = roomId;
  }

  public void setStartTime(int startTime) {
    this.startTime = startTime;
  }

  public void setStatus(int status) {
    this.status = status;
  }

  public void setType(int type) {
    this.type = type;
  }

  /**
   * Stores the passed list itself rather than a copy.
   */
  public void setWinners(List<WinnersBean> winners) {
    this.winners = winners;
  }

  /**
   * One winner's profile: avatar, experience, gender, group, level, names and ids. uid and
   * username are strings here, unlike the int uid in BattleTeamGiftListBean. Like the outer class,
   * it only stores values.
   */
  public static class WinnersBean implements Serializable {

    private String avatar;
    private int exp;
    private int gender;
    private int groupId;
    private int level;
    private String nickname;
    private String uid;
    private String username;

    public String getAvatar() {
      return avatar;
    }

    public int getExp() {
      return exp;
    }

    public int getGender() {
      return gender;
    }

    public int getGroupId() {
      return groupId;
    }

    public int getLevel() {
      return level;
    }

    public String getNickname() {
      return nickname;
    }

    public String getUid() {
      return uid;
    }

    public String getUsername() {
      return username;
    }

    public void setAvatar(String avatar) {
      this.avatar = avatar;
    }

    public void setExp(int exp) {
      this.exp = exp;
    }

    public void setGender(int gender) {
      this.gender = gender;
    }

    public void setGroupId(int groupId) {
      this.groupId = groupId;
    }

    public void setLevel(int level) {
      this.level = level;
    }

    public void setNickname(String nickname) {
      this.nickname = nickname;
    }

    public void setUid(String uid) {
      this.uid = uid;
    }

    public void setUsername(String username) {
      this.username = username;
    }
  }
}
