package com.torvevia.wxg.giftchest2018;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * Gift chest of the double festival (app_api/v12/doubleFestivalGetBoxInfo): its state and times,
 * and how far the room is towards the egan and giver counts that open it. All values are text.
 */
public class GiftChest2018Bean implements Serializable {
    /** State of the chest: 1 not started, 2 counting, 3 openable (4 is derived once received). */
    private String state;

    /** "1" once this user has received the gift. */
    private String receive;

    /** Server time now, epoch seconds. */
    private String nts;

    /** Start time, epoch seconds. */
    private String bts;

    /** End time, epoch seconds. */
    private String ets;

    /** Egan given so far. */
    private String egan;

    /** Egan needed to open the chest. */
    @JSONField(name = "egan_limit", alternateNames = {"eganLimit"})
    private String eganLimit;

    /** Givers so far. */
    private String people;

    /** Givers needed to open the chest. */
    @JSONField(name = "people_limit", alternateNames = {"peopleLimit"})
    private String peopleLimit;

    /** Id of this chest, sent back when the gift is received. */
    private String boxId;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getReceive() {
        return receive;
    }

    public void setReceive(String receive) {
        this.receive = receive;
    }

    public String getNts() {
        return nts;
    }

    public void setNts(String nts) {
        this.nts = nts;
    }

    public String getBts() {
        return bts;
    }

    public void setBts(String bts) {
        this.bts = bts;
    }

    public String getEts() {
        return ets;
    }

    public void setEts(String ets) {
        this.ets = ets;
    }

    public String getEgan() {
        return egan;
    }

    public void setEgan(String egan) {
        this.egan = egan;
    }

    public String getEganLimit() {
        return eganLimit;
    }

    public void setEganLimit(String eganLimit) {
        this.eganLimit = eganLimit;
    }

    public String getPeople() {
        return people;
    }

    public void setPeople(String people) {
        this.people = people;
    }

    public String getPeopleLimit() {
        return peopleLimit;
    }

    public void setPeopleLimit(String peopleLimit) {
        this.peopleLimit = peopleLimit;
    }

    public String getBoxId() {
        return boxId;
    }

    public void setBoxId(String boxId) {
        this.boxId = boxId;
    }
}
