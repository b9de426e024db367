/*
 * Models a response wrapped in code, message and status, whose data holds online_follow groups of
 * live rooms. The fields are private and read through getters and setters. The nested static
 * classes mirror the JSON nesting: first the response, then its data, then each group with a
 * category id, a title and a LiveBean list.
 */
package com.tencent.tv.qie.usercenter.follow.bean;

import java.util.List;

import tv.douyu.model.bean.LiveBean;

public class FollowRoomBean {

    /**
     * code : 0
     * message :
     * status : true
     */

    private DataBeanX data;
    private int code;
    private String message;
    private boolean status;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public static class DataBeanX {

        /**
         * The field keeps the snake_case JSON key as its name, while its accessors use the
         * camelCase getOnlineFollow and setOnlineFollow.
         */
        private List<OnlineFollowBean> online_follow;

        public List<OnlineFollowBean> getOnlineFollow() {
            return online_follow;
        }

        public void setOnlineFollow(List<OnlineFollowBean> onlineFollow) {
            this.online_follow = onlineFollow;
        }


        /**
         * Static nested, so the language lets a group be created without a DataBeanX instance.
         */
        public static class OnlineFollowBean {
            /**
             * cate_id : 1
             * title : 驾考2  · 在线
             */

            private String cate_id;
            private String title;
            private List<LiveBean> data;

            public String getCateId() {
                return cate_id;
            }

            public void setCateId(String cateId) {
                this.cate_id = cateId;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public List<LiveBean> getData() {
                return data;
            }

            public void setData(List<LiveBean> data) {
                this.data = data;
            }
        }
    }
}
