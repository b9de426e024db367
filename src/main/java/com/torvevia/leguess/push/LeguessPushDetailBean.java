/*
 * Holds the three blocks of the push detail that LeguessPushViewModel publishes: expert info, a
 * scheme card and today-hot data. Setters store the given reference as is, with no copying or
 * checks, and every nested bean also implements Serializable.
 */
package com.torvevia.leguess.push;

import java.io.Serializable;

public class LeguessPushDetailBean implements Serializable {

    private LeguessPushExpertInfoBean expert_info;
    private LeguessSchemeCardBean scheme_card;
    private LeguessTodayHotBean today_hot;

    public LeguessPushExpertInfoBean getExpert_info() {
        return expert_info;
    }

    public void setExpert_info(LeguessPushExpertInfoBean expert_info) {
        this.expert_info = expert_info;
    }


    public LeguessSchemeCardBean getScheme_card() {
        return scheme_card;
    }

    public void setScheme_card(LeguessSchemeCardBean scheme_card) {
        this.scheme_card = scheme_card;
    }


    public LeguessTodayHotBean getToday_hot() {
        return today_hot;
    }

    public void setToday_hot(LeguessTodayHotBean today_hot) {
        this.today_hot = today_hot;
    }


}
