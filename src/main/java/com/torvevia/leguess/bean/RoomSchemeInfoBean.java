/*
 * Describes one scheme with text fields, a buy time and a single embedded
 * GuessSchemeMatchInfoBean, rather than a list of matches.
 */
package com.torvevia.leguess.bean;

import java.io.Serializable;

public class RoomSchemeInfoBean implements Serializable {
    /**
     * buy_time is a boxed Long, unlike the String buy_time in SchemeListItemBean, so it can be
     * null; unboxing it into a long while it is null throws NullPointerException.
     */
    private Long buy_time;
    private String id;
    private String title;
    private String price;
    private String match_type;
    private GuessSchemeMatchInfoBean match_info;


    public Long getBuy_time() {
        return buy_time;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getMatch_type() {
        return match_type;
    }

    public GuessSchemeMatchInfoBean getMatch_info() {
        return match_info;
    }

    public void setBuy_time(Long buy_time) {
        this.buy_time = buy_time;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setMatch_type(String match_type) {
        this.match_type = match_type;
    }

    public void setMatch_info(GuessSchemeMatchInfoBean match_info) {
        this.match_info = match_info;
    }
}
