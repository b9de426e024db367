/*
 * Serializable result of a participate request: a lottery id, a list of prize beans, and an isEGan
 * flag. The flag is not part of the response; the view model sets it after a successful call. It
 * is a boxed Boolean, so it stays null until set.
 */
package com.torvevia.magicbox.bean;

import java.io.Serializable;
import java.util.List;

public class MagicBoxJoinBean implements Serializable {

    private String lottery_id;

    private Boolean isEGan;

    private List<MagicBoxPrizeBean> prize_list;

    public Boolean getEGan() {
        return isEGan;
    }

    public String getLottery_id() {
        return lottery_id;
    }

    public List<MagicBoxPrizeBean> getPrize_list() {
        return prize_list;
    }

    public void setEGan(Boolean eGan) {
        isEGan = eGan;
    }

    public void setLottery_id(String lottery_id) {
        this.lottery_id = lottery_id;
    }

    public void setPrize_list(List<MagicBoxPrizeBean> prize_list) {
        this.prize_list = prize_list;
    }
}
