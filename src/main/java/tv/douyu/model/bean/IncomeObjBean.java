/*
 * Serializable wrapper around gift_list, a list of IncomeBean records. Each record holds a date, a
 * uid and nickname, an int gsid with its gsname, and a gift_num count.
 */
package tv.douyu.model.bean;

import java.io.Serializable;
import java.util.List;

public class IncomeObjBean implements Serializable {
    /**
     * The field is public and also exposed through a getter and setter. It stays null until it is
     * assigned.
     */
    public List<IncomeBean> gift_list;

    public List<IncomeBean> getGift_list() {
        return this.gift_list;
    }

    public void setGift_list(List<IncomeBean> gift_list) {
        this.gift_list = gift_list;
    }

    /**
     * This is a non-static inner class, so creating an IncomeBean needs an enclosing
     * IncomeObjBean. Serializing an item also writes that holder, which is Serializable too.
     */
    public class IncomeBean implements Serializable {
        public String date;
        /**
         * gift_num and gsid are ints, so both read 0 when never set.
         */
        public int gift_num;
        public int gsid;
        public String gsname;
        public String nickname;
        public String uid;

        public IncomeBean() {
        }

        public String getDate() {
            return this.date;
        }

        public int getGift_num() {
            return this.gift_num;
        }

        public int getGsid() {
            return this.gsid;
        }

        public String getGsname() {
            return this.gsname;
        }

        public String getNickname() {
            return this.nickname;
        }

        public String getUid() {
            return this.uid;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setGift_num(int gift_num) {
            this.gift_num = gift_num;
        }

        public void setGsid(int gsid) {
            this.gsid = gsid;
        }

        public void setGsname(String gsname) {
            this.gsname = gsname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }
}
