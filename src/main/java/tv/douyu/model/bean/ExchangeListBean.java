/*
 * Serializable wrapper around a list of ExchangeBean records. Each record carries an id, uid,
 * room_id, gold, a sum, a time and an int status.
 */
package tv.douyu.model.bean;

import java.io.Serializable;
import java.util.List;

public class ExchangeListBean implements Serializable {
    /**
     * The name covnvert_history is kept as spelled, and so are its getter and setter. Renaming any
     * of them changes the property name that serves as the key.
     */
    public List<ExchangeBean> covnvert_history;

    public List<ExchangeBean> getCovnvert_history() {
        return this.covnvert_history;
    }

    public void setCovnvert_history(List<ExchangeBean> covnvert_history) {
        this.covnvert_history = covnvert_history;
    }

    /**
     * This is a non-static inner class, so each ExchangeBean holds a hidden reference to an
     * enclosing ExchangeListBean and needs one to be created. Since both classes are Serializable,
     * serializing an item also writes its holder.
     */
    public class ExchangeBean implements Serializable {
        /**
         * covnvert_sum and gold are Strings, so any arithmetic on them needs parsing first.
         */
        public String covnvert_sum;
        public String gold;
        public String id;
        public String room_id;
        public int status;
        public String time;
        public String uid;

        public ExchangeBean() {
        }

        public String getCovnvert_sum() {
            return this.covnvert_sum;
        }

        public String getGold() {
            return this.gold;
        }

        public String getId() {
            return this.id;
        }

        public String getRoom_id() {
            return this.room_id;
        }

        public int getStatus() {
            return this.status;
        }

        public String getTime() {
            return this.time;
        }

        public String getUid() {
            return this.uid;
        }

        public void setCovnvert_sum(String covnvert_sum) {
            this.covnvert_sum = covnvert_sum;
        }

        public void setGold(String gold) {
            this.gold = gold;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setRoom_id(String room_id) {
            this.room_id = room_id;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }
}
