/*
 * Carries either a parsed SPBC message or a banner assembled field by field with the setters. The
 * map constructor fills the fields through MessagePack.getRoomeGiftMsgBean; the no-argument one
 * leaves them null. Both tag the type as SPBC, so giftType, not mType, is what separates the
 * banner kinds. Every field is plain state read and written by its accessor pair.
 */
package com.evmeto.lib.xdanmuku.bean;

import com.evmeto.lib.xdanmuku.utils.MessagePack;
import com.evmeto.lib.xdanmuku.utils.Response;

import java.io.Serializable;
import java.util.HashMap;

/**
 * A gift banner: an SPBC message (a gift sent in some room of the platform, sn gave dn gc of gift
 * gn), or one built by the app for an anchor-task chest, a quiz, a raffle, a card collection or a
 * gift chest, told apart by giftType. currentRoom marks a banner that belongs to the room shown.
 */
public class RoomGiftMsgBean extends Response implements Serializable {
    /**
     * The six values giftType may take; they run 0 to 5 with no gaps.
     */
    public static final int ROOM_GIFT = 0;
    public static final int ANCHOR_TASKS_GIFT = 1;
    public static final int OTHER_GIFT = 2;
    public static final int RAF_GIFT = 3;
    public static final int COLLECT_CARD = 4;
    public static final int GIFT_CHEST_2018 = 5;

    private String gfid;
    private String gid;
    private String rid;
    private String drid;
    private String eid;
    private String sn;
    private String dn;
    private String gn;
    private String gc;
    private String gs;
    private String gb;
    private String es;
    private String task_id;
    /**
     * These raffle and prize fields are not part of the SPBC layout above; they stay null unless a
     * setter or the MessagePack call fills them.
     */
    private String rafType;
    private String rafPrize;
    private String rafPrizeNum;
    private String prizeType;
    private String prizeValue;
    private String prizeName;
    /**
     * Starts as ROOM_GIFT, so a bean whose giftType is never set counts as a plain room gift.
     */
    private int giftType = ROOM_GIFT;
    /**
     * Public and also covered by isCurrentRoom and setCurrentRoom; both paths read and write this
     * same field, which defaults to false.
     */
    public boolean currentRoom;

    /**
     * No map is parsed here, so every String field is null and giftType is ROOM_GIFT until the
     * setters change them.
     */
    public RoomGiftMsgBean() {
        super();
        mType = Type.SPBC;
    }

    public RoomGiftMsgBean(HashMap<String, String> data) {
        super(data);
        mType = Type.SPBC;
        MessagePack.getRoomeGiftMsgBean(this, data);
    }

    public int getGiftType() {
        return giftType;
    }

    /**
     * Any int is accepted; nothing checks it against the six constants above.
     */
    public void setGiftType(int giftType) {
        this.giftType = giftType;
    }

    public boolean isCurrentRoom() {
        return currentRoom;
    }

    public void setCurrentRoom(boolean currentRoom) {
        this.currentRoom = currentRoom;
    }

    public String getGfid() {
        return gfid;
    }

    public void setGfid(String gfid) {
        this.gfid = gfid;
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public String getDrid() {
        return drid;
    }

    public void setDrid(String drid) {
        this.drid = drid;
    }

    public String getEid() {
        return eid;
    }

    public void setEid(String eid) {
        this.eid = eid;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getDn() {
        return dn;
    }

    public void setDn(String dn) {
        this.dn = dn;
    }

    public String getGn() {
        return gn;
    }

    public void setGn(String gn) {
        this.gn = gn;
    }

    public String getGc() {
        return gc;
    }

    public void setGc(String gc) {
        this.gc = gc;
    }

    public String getGs() {
        return gs;
    }

    public void setGs(String gs) {
        this.gs = gs;
    }

    public String getGb() {
        return gb;
    }

    public void setGb(String gb) {
        this.gb = gb;
    }

    public String getEs() {
        return es;
    }

    public void setEs(String es) {
        this.es = es;
    }

    public String getTask_id() {
        return task_id;
    }

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }

    public String getRafType() {
        return rafType;
    }

    public void setRafType(String rafType) {
        this.rafType = rafType;
    }

    public String getRafPrize() {
        return rafPrize;
    }

    public void setRafPrize(String rafPrize) {
        this.rafPrize = rafPrize;
    }

    public String getRafPrizeNum() {
        return rafPrizeNum;
    }

    public void setRafPrizeNum(String rafPrizeNum) {
        this.rafPrizeNum = rafPrizeNum;
    }

    public String getPrizeType() {
        return prizeType;
    }

    public void setPrizeType(String prizeType) {
        this.prizeType = prizeType;
    }

    public String getPrizeValue() {
        return prizeValue;
    }

    public void setPrizeValue(String prizeValue) {
        this.prizeValue = prizeValue;
    }

    public String getPrizeName() {
        return prizeName;
    }

    public void setPrizeName(String prizeName) {
        this.prizeName = prizeName;
    }
}
