/*
 * Serializable holder for the records response: a total kept as a string, and a list whose items
 * are themselves lists of prize entries.
 */
package com.torvevia.magicbox.bean;

import java.io.Serializable;
import java.util.List;

public class MagicBoxHistoryBean implements Serializable {
    private List<List<MagicBoxHistoryPrizesBean>> list;
    private String total;

    public List<List<MagicBoxHistoryPrizesBean>> getList() {
        return list;
    }

    public String getTotal() {
        return total;
    }

    public void setList(List<List<MagicBoxHistoryPrizesBean>> list) {
        this.list = list;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
