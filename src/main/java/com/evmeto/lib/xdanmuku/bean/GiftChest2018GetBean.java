/*
 * Holds one BOXSEND message. The constructor hands the raw map to Response, tags the type as
 * BOXSEND, then passes itself and the map to MessagePack.getGiftChest2018GetInfo. The five String
 * fields hold whatever that call assigns and stay null otherwise. The accessors add no logic, so
 * any formatting of the names, count or unit is left to whoever reads the bean.
 */
package com.evmeto.lib.xdanmuku.bean;

import com.evmeto.lib.xdanmuku.utils.MessagePack;
import com.evmeto.lib.xdanmuku.utils.Response;

import java.io.Serializable;
import java.util.HashMap;

/**
 * BOXSEND message: a user took a gift out of the gift chest of an anchor.
 */
public class GiftChest2018GetBean extends Response implements Serializable {
    private String nickname;
    private String anchorNickName;
    private String giftName;
    /**
     * The count stays a String: nothing here parses it, so a missing or non-numeric value comes
     * through as is.
     */
    private String giftNum;
    private String giftUnit;

    public GiftChest2018GetBean(HashMap<String, String> data) {
        super(data);
        mType = Type.BOXSEND;
        MessagePack.getGiftChest2018GetInfo(this, data);
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAnchorNickName() {
        return anchorNickName;
    }

    public void setAnchorNickName(String anchorNickName) {
        this.anchorNickName = anchorNickName;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getGiftNum() {
        return giftNum;
    }

    public void setGiftNum(String giftNum) {
        this.giftNum = giftNum;
    }

    public String getGiftUnit() {
        return giftUnit;
    }

    public void setGiftUnit(String giftUnit) {
        this.giftUnit = giftUnit;
    }
}
