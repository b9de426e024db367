/*
 * Models a scheme card offer: a push id and a list of items, each with a num, card_id and name
 * kept as Strings.
 */
package com.torvevia.leguess.push;

import java.io.Serializable;
import java.util.List;

public class LeguessSchemeCardBean implements Serializable {

    /**
     * Sent as the push_id request parameter by LeguessPushViewModel.receiveSchemeCard.
     */
    private String push_id;
    private List<SchemeListItemBean> list;

    public String getPush_id() {
        return push_id;
    }

    public void setPush_id(String push_id) {
        this.push_id = push_id;
    }

    public List<SchemeListItemBean> getList() {
        return list;
    }

    public void setList(List<SchemeListItemBean> list) {
        this.list = list;
    }

    /**
     * An inner class, so each instance needs an enclosing LeguessSchemeCardBean to be created;
     * other types share this name, so imports must pick this one deliberately.
     */
    public class SchemeListItemBean implements  Serializable{

        private String num;
        private String card_id;
        private String name;


        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getCard_id() {
            return card_id;
        }

        public void setCard_id(String card_id) {
            this.card_id = card_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
