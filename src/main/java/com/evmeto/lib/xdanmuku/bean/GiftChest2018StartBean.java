/*
 * Holds a message tagged with type BOX as nine string fields, including state, boxId, roomId and
 * anchorNickName. The constructor passes the raw map to Response's constructor and sets the type.
 * It then hands itself and the map to MessagePack.getGiftChest2018StartInfo. The getters only
 * return the fields, so they yield whatever that helper or a later setter assigned, and null
 * otherwise.
 */
package com.evmeto.lib.xdanmuku.bean;

import com.evmeto.lib.xdanmuku.utils.MessagePack;
import com.evmeto.lib.xdanmuku.utils.Response;

import java.io.Serializable;
import java.util.HashMap;

public class GiftChest2018StartBean extends Response implements Serializable {
    /**
     * None of these has an initializer, so each stays null until set. No value is parsed or
     * checked, so numbers keep their string form.
     */
    private String state;
    private String boxId;
    private String egan;
    private String people;
    private String bts;
    private String ets;
    private String nts;
    private String roomId;
    private String anchorNickName;

    public GiftChest2018StartBean(HashMap<String, String> data) {
        super(data);

        // This runs after super(data), so BOX replaces any type the superclass constructor set,
        // and it is in place before the MessagePack call.
        this.mType = Type.BOX;

        MessagePack.getGiftChest2018StartInfo(this, data);

    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getBoxId() {
        return boxId;
    }

    public void setBoxId(String boxId) {
        this.boxId = boxId;
    }

    public String getEgan() {
        return egan;
    }

    public void setEgan(String egan) {
        this.egan = egan;
    }

    public String getPeople() {
        return people;
    }

    public void setPeople(String people) {
        this.people = people;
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

    public String getNts() {
        return nts;
    }

    public void setNts(String nts) {
        this.nts = nts;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getAnchorNickName() {
        return anchorNickName;
    }

    public void setAnchorNickName(String anchorNickName) {
        this.anchorNickName = anchorNickName;
    }


}
