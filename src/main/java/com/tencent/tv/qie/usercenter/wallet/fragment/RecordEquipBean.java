/*
 * A Serializable holder for a list of records mapped by fastjson, each with count, dateline,
 * place, pname and room id kept as strings. RecordEquipItem is a non-static inner class, so each
 * item is tied to an enclosing RecordEquipBean instance.
 */
package com.tencent.tv.qie.usercenter.wallet.fragment;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class RecordEquipBean implements Serializable {

    private List<RecordEquipItem> list;

    public List<RecordEquipItem> getList() {
        return list;
    }

    public void setList(List<RecordEquipItem> list) {
        this.list = list;
    }

    public class RecordEquipItem {
        private String cnt;
        private String dateline;
        private String place;
        private String pname;
        /**
         * Maps the JSON key "room_id" to roomId; the other fields use their own names as keys.
         */
        @JSONField(name = "room_id")
        private String roomId;

        public String getCnt() {
            return cnt;
        }

        public void setCnt(String cnt) {
            this.cnt = cnt;
        }

        public String getDateline() {
            return dateline;
        }

        public void setDateline(String dateline) {
            this.dateline = dateline;
        }

        public String getPlace() {
            return place;
        }

        public void setPlace(String place) {
            this.place = place;
        }

        public String getPname() {
            return pname;
        }

        public void setPname(String pname) {
            this.pname = pname;
        }

        public String getRoomId() {
            return roomId;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }
    }


}
