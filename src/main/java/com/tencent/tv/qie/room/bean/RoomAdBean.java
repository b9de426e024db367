/*
 * Maps a room's advertising payload parsed by fastjson: the "floats" object becomes a FloatBean
 * and the "tips" object becomes a TipsBean. Each carries 2x and 3x image addresses, two integer
 * timings and a link. The two nested types are filled independently, so either may be null when
 * its key is absent.
 */
package com.tencent.tv.qie.room.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class RoomAdBean {
    /**
     * JSONField binds this field to the "floats" key, so renaming the Java field does not change
     * the JSON key it reads.
     */
    @JSONField(name = "floats")
    private FloatBean floatBean;
    @JSONField(name = "tips")
    private TipsBean tipsBean;

    public FloatBean getFloatBean() {
        return floatBean;
    }

    public void setFloatBean(FloatBean floatBean) {
        this.floatBean = floatBean;
    }

    public TipsBean getTipsBean() {
        return tipsBean;
    }

    public void setTipsBean(TipsBean tipsBean) {
        this.tipsBean = tipsBean;
    }

    /**
     * Snake-case JSON keys map onto camel-case fields through JSONField; link has no annotation,
     * so fastjson matches it by its own name.
     */
    public static class FloatBean {
        @JSONField(name = "image_2x")
        private String image2x;
        @JSONField(name = "image_3x")
        private String image3x;
        /**
         * These are primitive ints, so a missing interval_time or stay_time reads as 0 rather than
         * null.
         */
        @JSONField(name = "interval_time")
        private int intervalTime;
        @JSONField(name = "stay_time")
        private int stayTime;
        private String link;

        public String getImage2x() {
            return image2x;
        }

        public void setImage2x(String image2x) {
            this.image2x = image2x;
        }

        public String getImage3x() {
            return image3x;
        }

        public void setImage3x(String image3x) {
            this.image3x = image3x;
        }

        public int getIntervalTime() {
            return intervalTime;
        }

        public void setIntervalTime(int intervalTime) {
            this.intervalTime = intervalTime;
        }

        public int getStayTime() {
            return stayTime;
        }

        public void setStayTime(int stayTime) {
            this.stayTime = stayTime;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

    }

    /**
     * Has the same keys and field types as FloatBean, but the classes share no code, so a field
     * added to one is not picked up by the other.
     */
    public static class TipsBean {
        @JSONField(name = "image_2x")
        private String image2x;
        @JSONField(name = "image_3x")
        private String image3x;
        @JSONField(name = "interval_time")
        private int intervalTime;
        @JSONField(name = "stay_time")
        private int stayTime;
        private String link;

        public String getImage2x() {
            return image2x;
        }

        public void setImage2x(String image2x) {
            this.image2x = image2x;
        }

        public String getImage3x() {
            return image3x;
        }

        public void setImage3x(String image3x) {
            this.image3x = image3x;
        }

        public int getIntervalTime() {
            return intervalTime;
        }

        public void setIntervalTime(int intervalTime) {
            this.intervalTime = intervalTime;
        }

        public int getStayTime() {
            return stayTime;
        }

        public void setStayTime(int stayTime) {
            this.stayTime = stayTime;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

    }
}
