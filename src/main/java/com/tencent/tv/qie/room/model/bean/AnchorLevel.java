/*
 * Serializable level-and-experience record whose four private int fields are bound by fastjson to
 * snake_case JSON keys through JSONField, and are read or written only through plain getters and
 * setters.
 */
package com.tencent.tv.qie.room.model.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class AnchorLevel implements Serializable {
    /**
     * The JSONField names decide which JSON keys fill these fields, so renaming a Java field alone
     * leaves parsing unchanged.
     */
    @JSONField(name = "last_exp")
    private int lastExp;
    @JSONField(name = "total_exp")
    private int totalExp;
    @JSONField(name = "current_exp")
    private int currentExp;
    @JSONField(name = "current_level")
    private int currentLevel;

    public int getCurrentExp() {
        return currentExp;
    }

    public int getCurrentLevel() {
        return currentLevel;
    }

    public int getLastExp() {
        return lastExp;
    }

    public int getTotalExp() {
        return totalExp;
    }

    public void setCurrentExp(int currentExp) {
        this.currentExp = currentExp;
    }

    public void setCurrentLevel(int currentLevel) {
        this.currentLevel = currentLevel;
    }

    public void setLastExp(int lastExp) {
        this.lastExp = lastExp;
    }

    public void setTotalExp(int totalExp) {
        this.totalExp = totalExp;
    }
}
