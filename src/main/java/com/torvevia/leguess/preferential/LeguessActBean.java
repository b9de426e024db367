/*
 * A Serializable data holder for one discounted card offer: card id, name, count, original and
 * present prices, and a discount. Each is a String with a getter and setter.
 */
package com.torvevia.leguess.preferential;

import java.io.Serializable;

public class LeguessActBean implements Serializable {


    /**
     * Values stay raw strings. LeguessActadapter appends suffixes to num, original_price and
     * discount for display, and passes card_id and present_price to its buy listener.
     */
    private String card_id;
    private String name;
    private String num;
    private String original_price;
    private String present_price;
    private String discount;

    public String getCard_id() {
        return card_id;
    }

    public void setCard_id(String card_id) {
        this.card_id = card_id;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public void setOriginal_price(String original_price1) {
        original_price = original_price1;
    }

    public String getPresent_price() {
        return present_price;
    }

    public void setPresent_price(String present_price1) {
        present_price = present_price1;
    }


}
