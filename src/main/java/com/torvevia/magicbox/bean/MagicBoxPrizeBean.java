/*
 * Serializable holder for one prize. Every field is kept as a string, amount and percent included,
 * so callers must parse them before doing any arithmetic. The prize adapter shows the amount, name
 * and icon, and styles the row by level.
 */
package com.torvevia.magicbox.bean;

import java.io.Serializable;

public class MagicBoxPrizeBean implements Serializable {

    private String pid;
    private String amount;
    private String egan;
    private String name;
    private String icon;
    private String percent;

    public String getAmount() {
        return amount;
    }

    public String getEgan() {
        return egan;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getPercent() {
        return percent;
    }

    public String getPid() {
        return pid;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setEgan(String egan) {
        this.egan = egan;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }


    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    /**
     * Holds the quality code that the prize adapter switches on; only "10", "20", "30" and "40"
     * get a frame and background.
     */
    private String level;
}
