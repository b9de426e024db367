/*
 * Carries a user's noble status as fastjson parses it from the "v2/noble" reply that
 * NobleViewModel requests and posts on. It holds the current level, name and validity, the next
 * level's name and total, the current_egan and current_relegation_total values, both icons and a
 * temporary-card flag. Unlike NoblePrivilegeBean it does not implement Serializable, so it cannot
 * go where Java serialization is required unless that changes.
 */
package com.tencent.tv.qie.usercenter.noble;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * <p>描述：贵族个人数据<p>
 */
public class NobleUserBean {

    @JSONField(name = "noble_level")
    private String nobleLevel;
    @JSONField(name = "noble_valid")
    private String nobleValid;
    @JSONField(name = "noble_name")
    private String nobleName;
    @JSONField(name = "next_noble_level")
    private String nextNobleLevel;
    /**
     * The key current_egan maps to currentEgan exactly as spelled. Changing the spelling on one
     * side without the other stops the value from arriving, and it stays null.
     */
    @JSONField(name = "current_egan")
    private String currentEgan;
    @JSONField(name = "current_relegation_total")
    private String currentRelegationTotal;
    @JSONField(name = "next_noble_name")
    private String nextNobleName;
    @JSONField(name = "next_noble_total")
    private String nextNobleTotal;
    @JSONField(name = "noble_icon_app")
    private String nobleIconApp;
    @JSONField(name = "noble_icon_web")
    private String nobleIconWeb;
    /**
     * The only non-String field. A missing key leaves it at 0, so a 0 cannot be told apart from an
     * absent value.
     */
    @JSONField(name = "is_temp_card")
    private int isTempCard;

    public String getNobleLevel() {
        return nobleLevel;
    }

    public void setNobleLevel(String nobleLevel) {
        this.nobleLevel = nobleLevel;
    }

    public String getNobleName() {
        return nobleName;
    }

    public void setNobleName(String nobleName) {
        this.nobleName = nobleName;
    }

    public String getNextNobleLevel() {
        return nextNobleLevel;
    }

    public void setNextNobleLevel(String nextNobleLevel) {
        this.nextNobleLevel = nextNobleLevel;
    }

    public String getCurrentEgan() {
        return currentEgan;
    }

    public void setCurrentEgan(String currentEgan) {
        this.currentEgan = currentEgan;
    }

    public String getNextNobleName() {
        return nextNobleName;
    }

    public void setNextNobleName(String nextNobleName) {
        this.nextNobleName = nextNobleName;
    }

    public String getNextNobleTotal() {
        return nextNobleTotal;
    }

    public void setNextNobleTotal(String nextNobleTotal) {
        this.nextNobleTotal = nextNobleTotal;
    }

    public String getNobleIconApp() {
        return nobleIconApp;
    }

    public void setNobleIconApp(String nobleIconApp) {
        this.nobleIconApp = nobleIconApp;
    }

    public String getNobleIconWeb() {
        return nobleIconWeb;
    }

    public void setNobleIconWeb(String nobleIconWeb) {
        this.nobleIconWeb = nobleIconWeb;
    }

    public int getIsTempCard() {
        return isTempCard;
    }

    public void setIsTempCard(int isTempCard) {
        this.isTempCard = isTempCard;
    }

    public String getCurrentRelegationTotal() {
        return currentRelegationTotal;
    }

    public void setCurrentRelegationTotal(String currentRelegationTotal) {
        this.currentRelegationTotal = currentRelegationTotal;
    }

    /**
     * nobleValid is a String like the rest, so any validity check must interpret its text itself.
     */
    public String getNobleValid() {
        return nobleValid;
    }

    public void setNobleValid(String nobleValid) {
        this.nobleValid = nobleValid;
    }
}
