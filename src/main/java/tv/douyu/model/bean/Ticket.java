/*
 * One page of ticket records: count and currentPage are ints, and list holds ListBean rows. The
 * accessors use snake_case names such as getCurrent_page while the fields are camelCase. Any
 * bean-style binding keyed on accessor names therefore sees properties like current_page and
 * create_time. The fields are also public, so they can be read without the accessors.
 */
package tv.douyu.model.bean;

import java.util.List;

public class Ticket {

    public int count;
    public int currentPage;
    public List<ListBean> list;

    public int getCount() {
        return count;
    }

    /**
     * Reads the camelCase currentPage field despite the snake_case accessor name.
     */
    public int getCurrent_page() {
        return currentPage;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCurrent_page(int current_page) {
        this.currentPage = current_page;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One ticket record. createTime is a long, and price and the other values are strings. Each
     * getter and setter pair is named after a snake_case key rather than after its field.
     */
    public static class ListBean {
        public String nickname;
        public String anchorNickname;
        public String finalRes;
        public long createTime;
        public String roomId;
        public String paySource;
        public String payZtSource;
        public String price;

        public String getAnchor_nickname() {
            return anchorNickname;
        }

        /**
         * Declared as long, so large numeric values fit without int overflow.
         */
        public long getCreate_time() {
            return createTime;
        }

        public String getFinal_res() {
            return finalRes;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPay_source() {
            return paySource;
        }

        public String getPay_zt_source() {
            return payZtSource;
        }

        public String getPrice() {
            return price;
        }

        public String getRoom_id() {
            return roomId;
        }

        public void setAnchor_nickname(String anchor_nickname) {
            this.anchorNickname = anchor_nickname;
        }

        public void setCreate_time(long create_time) {
            this.createTime = create_time;
        }

        public void setFinal_res(String final_res) {
            this.finalRes = final_res;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setPay_source(String pay_source) {
            this.paySource = pay_source;
        }

        public void setPay_zt_source(String pay_zt_source) {
            this.payZtSource = pay_zt_source;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setRoom_id(String room_id) {
            this.roomId = room_id;
        }
    }


}
