package com.torvevia.leguess.bean;

import java.io.Serializable;

/**
 * Package-private, so only classes in com.torvevia.leguess.bean can refer to it. The prices and
 * discount are strings, and no relation among original_price, present_price and discount is
 * enforced here.
 */
class LeguessActBean implements Serializable {
    private String card_id;

    private String name;

    private String num;
    private String original_price;
    private String present_price;
    private String discount;

    /**
     * Keep this no-arg constructor if another constructor is added. Setter-based population needs
     * an instance that can be created without arguments.
     */
    public LeguessActBean() {
    }

    public String getCard_id() {
        return card_id;
    }

    public String getName() {
        return name;
    }

    public String getNum() {
        return num;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public String getPresent_price() {
        return present_price;
    }

    public String getDiscount() {
        return discount;
    }

    public void setCard_id(String card_id) {
        this.card_id = card_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setOriginal_price(String original_price) {
        this.original_price = original_price;
    }

    public void setPresent_price(String present_price) {
        this.present_price = present_price;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }
}
