/*
 * Pairs a logo string with a list of GuessMatchListBean entries. Both are plain stored values,
 * null until set, and the list is kept by reference.
 */
package com.torvevia.leguess.bean;

import java.io.Serializable;
import java.util.List;

public class LeguessMatchBean implements Serializable {
    private String logo;

    private List<GuessMatchListBean> list;

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public List<GuessMatchListBean> getList() {
        return list;
    }

    public void setList(List<GuessMatchListBean> list) {
        this.list = list;
    }

}
