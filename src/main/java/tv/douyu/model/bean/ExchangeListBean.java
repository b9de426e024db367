package tv.douyu.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The field and its accessors all share the spelling covnvert_history, so keep them in step when
 * renaming any of them.
 */
public class ExchangeListBean implements Serializable {
    public List<ExchangeBean> covnvert_history;

    public List<ExchangeBean> getCovnvert_history() {
        return this.covnvert_history;
    }

    public void setCovnvert_history(List<ExchangeBean> list) {
        this.covnvert_history = list;
    }

    /**
     * Non-static inner class: each ExchangeBean needs an enclosing ExchangeListBean. Java
     * serialization of an item also writes that enclosing instance. status is an int, while
     * covnvert_sum and gold are strings.
     */
    public class ExchangeBean implements Serializable {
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

        public void setCovnvert_sum(String str) {
            this.covnvert_sum = str;
        }

        public void setGold(String str) {
            this.gold = str;
        }

        public void setId(String str) {
            this.id = str;
        }

        public void setRoom_id(String str) {
            this.room_id = str;
        }

        public void setStatus(int i) {
            this.status = i;
        }

        public void setTime(String str) {
            this.time = str;
        }

        public void setUid(String str) {
            this.uid = str;
        }
    }
}
