/*
 * Serializable record of one selectable option with four text values. The options travel to
 * fragments inside a serialized list, and ActHongbaoAdapter shows money and num.
 */
package com.tencent.tv.qie.redpacket.bean;

import java.io.Serializable;

public class HongbaoItemBean implements Serializable {

    private String config_id;
    /**
     * Kept as text and joined directly with a suffix in the adapter, so a null value renders as
     * the word null.
     */
    private String money;
    private String num;
    private String type;

    public String getConfig_id() {
        return this.config_id;
    }

    public String getMoney() {
        return this.money;
    }

    public String getNum() {
        return this.num;
    }

    public String getType() {
        return this.type;
    }

    public void setConfig_id(String config_id) {
        this.config_id = config_id;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setType(String type) {
        this.type = type;
    }
}
