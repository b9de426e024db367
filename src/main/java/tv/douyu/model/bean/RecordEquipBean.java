/*
 * Wraps a list of record entries, each with a name, a place, a dateline, a count and a room id,
 * all held as strings. No JSON annotations are used, so any binding relies on the property names
 * matching the keys as written, such as room_id. The list starts null until it is set.
 */
package tv.douyu.model.bean;

import java.io.Serializable;
import java.util.List;

public class RecordEquipBean implements Serializable{
    private List<RecordEquipItem> list;

    public List<RecordEquipItem> getList() {
        return list;
    }

    public void setList(List<RecordEquipItem> list) {
        this.list = list;
    }

    /**
     * A non-static inner class, so each item is tied to an enclosing RecordEquipBean, and creating
     * one outside it needs an outer instance, as in outer.new RecordEquipItem().
     */
    public class  RecordEquipItem {
        private String pname;
        private String place;
        private String dateline;
        private String cnt;
        private String room_id;

        public String getRoom_id() {
            return room_id;
        }

        public void setRoom_id(String room_id) {
            this.room_id = room_id;
        }

        public String getPname() {
            return pname;
        }

        public void setPname(String pname) {
            this.pname = pname;
        }

        public String getPlace() {
            return place;
        }

        public void setPlace(String place) {
            this.place = place;
        }

        public String getDateline() {
            return dateline;
        }

        public void setDateline(String dateline) {
            this.dateline = dateline;
        }

        public String getCnt() {
            return cnt;
        }

        public void setCnt(String cnt) {
            this.cnt = cnt;
        }



    }
}
