/*
 * A Serializable data holder for one card record: id, name, type, status, reduced amount, and
 * expire and use times. Each is kept as a String with its own getter and setter.
 */
package com.torvevia.leguess.preferential;

import java.io.Serializable;

/**
 * Serializable, so instances can be written with Java serialization, for example into an Intent
 * extra or a Bundle.
 */
public class CardInfoBean implements Serializable {
    public String getCard_id() {
        return card_id;
    }

    public void setCard_id(String card_id) {
        this.card_id = card_id;
    }

    public String getExpire_time() {
        return expire_time;
    }

    public void setExpire_time(String expire_time) {
        this.expire_time = expire_time;
    }

    public String getUse_time() {
        return use_time;
    }

    public void setUse_time(String use_time) {
        this.use_time = use_time;
    }

    public String getName() {
        return name;
    }

    /**
     * The parameter is named name1, so the field is assigned without this. The effect matches the
     * other setters.
     */
    public void setName(String name1) {
        name = name1;
    }

    public String getReduce_money() {
        return reduce_money;
    }

    public void setReduce_money(String reduce_money) {
        this.reduce_money = reduce_money;
    }

    public String getCard_type() {
        return card_type;
    }

    public void setCard_type(String card_type) {
        this.card_type = card_type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Every field is a String, including the times and the money amount, so any parsing into
     * numbers or dates is left to whoever reads them.
     */
    private String card_id;
    private String expire_time;
    private String use_time;
    private String name;
    private String reduce_money;
    private String card_type;
    private String status;
}
