/*
 * Serializable wrapper around prop_list, a list of entries that each hold a date, a nickname, a
 * pname and an int num.
 */
package tv.douyu.model.bean;

import java.io.Serializable;
import java.util.List;

public class AnchorEquipBean implements Serializable {
    /**
     * The field stays null until it is set. The getter returns this same list object, not a copy.
     */
    private List<AnchorEquipItem> prop_list;

    public List<AnchorEquipItem> getProp_list() {
        return this.prop_list;
    }

    public void setProp_list(List<AnchorEquipItem> prop_list) {
        this.prop_list = prop_list;
    }

    /**
     * This is a non-static inner class, so creating an AnchorEquipItem needs an enclosing
     * AnchorEquipBean. Unlike its holder, it does not implement Serializable.
     */
    public class AnchorEquipItem {
        public String date;
        public String nickname;
        public String pname;
        public int num;

        public AnchorEquipItem() {
        }

        public String getDate() {
            return this.date;
        }

        public String getNickname() {
            return this.nickname;
        }

        public int getNum() {
            return this.num;
        }

        public String getPname() {
            return this.pname;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setPname(String pname) {
            this.pname = pname;
        }
    }
}
