/*
 * Serializable holder for the activity info response: the cost, cost type, name, start time and
 * end time as strings, a nested group of prizes, and an on/off switch. The JSON keys default and
 * switch are Java keywords and cannot be field names, so fastjson JSONField maps them to defaultX
 * and switchX.
 */
package com.torvevia.magicbox.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class MainMagicBoxsInfoBean implements Serializable {

    private String cost;
    private String cost_type;
    private String end_time;
    private String name;
    private PrizesBean prizes;
    private String start_time;

    public String getCost() {
        return cost;
    }

    public String getCost_type() {
        return cost_type;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getName() {
        return name;
    }

    public PrizesBean getPrizes() {
        return prizes;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public void setCost_type(String cost_type) {
        this.cost_type = cost_type;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrizes(PrizesBean prizes) {
        this.prizes = prizes;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    /**
     * Worked out from the data rather than stored: it is true only when cost_type equals "0", and
     * any other value gives false. cost_type must be non-null before this is called, because
     * equals is called on it directly.
     */
    public Boolean isEGan() {
        return cost_type.equals("0");
    }

    /**
     * Wraps the prize list that arrives under the JSON key default.
     */
    public static class PrizesBean implements Serializable {
        @JSONField(name = "default")
        private List<MagicBoxPrizeBean> defaultX;

        public List<MagicBoxPrizeBean> getDefaultX() {
            return defaultX;
        }

        public void setDefaultX(List<MagicBoxPrizeBean> defaultX) {
            this.defaultX = defaultX;
        }

    }

    /**
     * Filled from the JSON key switch; as a primitive it stays false when the key is absent.
     */
    @JSONField(name = "switch")
    private boolean switchX;

    public boolean isSwitchX() {
        return switchX;
    }

    public void setSwitchX(boolean switchX) {
        this.switchX = switchX;
    }
}
