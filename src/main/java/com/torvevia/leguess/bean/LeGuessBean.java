/*
 * Groups the pieces of one response into a single serializable object: a list of schemes, a
 * recommended-anchor bean, a room-guess bean, a card count kept as text, two advertisement lists
 * and a list of live rooms. Each accessor just reads or replaces a field, so any part the source
 * left out stays null.
 */
package com.torvevia.leguess.bean;

import java.io.Serializable;
import java.util.List;

import tv.douyu.model.bean.LiveBean;

public class LeGuessBean implements Serializable {
    private List<GuessSchemeBean> selection_scheme;
    private GuessRecommendAnchorBean recommend_anchor;
    private GuessRoomInfoBean anchor_guess;
    private String card_num;
    /**
     * ad and waist_ad share the GuessAdBean element type but are separate fields; setting one
     * never touches the other.
     */
    private List<GuessAdBean> ad;
    private List<GuessAdBean> waist_ad;
    /**
     * This is the only element type here that comes from outside this package.
     */
    private List<LiveBean> live_room;

    public List<GuessAdBean> getWaist_ad() {
        return waist_ad;
    }

    public void setWaist_ad(List<GuessAdBean> waist_ad) {
        this.waist_ad = waist_ad;
    }

    public void setLive_room(List<LiveBean> live_room) {
        this.live_room = live_room;
    }

    public void setCard_num(String card_num) {
        this.card_num = card_num;
    }

    public void setSelection_scheme(List<GuessSchemeBean> selection_scheme) {
        this.selection_scheme = selection_scheme;
    }

    public void setRecommend_anchor(GuessRecommendAnchorBean recommend_anchor) {
        this.recommend_anchor = recommend_anchor;
    }

    public void setAnchor_guess(GuessRoomInfoBean anchor_guess) {
        this.anchor_guess = anchor_guess;
    }

    public void setAd(List<GuessAdBean> ad) {
        this.ad = ad;
    }

    public List<LiveBean> getLive_room() {
        return live_room;
    }

    public String getCard_num() {
        return card_num;
    }

    public List<GuessSchemeBean> getSelection_scheme() {
        return selection_scheme;
    }

    public GuessRecommendAnchorBean getRecommend_anchor() {
        return recommend_anchor;
    }

    public GuessRoomInfoBean getAnchor_guess() {
        return anchor_guess;
    }

    public List<GuessAdBean> getAd() {
        return ad;
    }
}
