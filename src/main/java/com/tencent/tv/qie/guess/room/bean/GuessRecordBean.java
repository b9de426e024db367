/*
 * Models a page of the user's guess records as fastjson decodes it: a total and a list of
 * RecordSubjectBean entries. Each entry holds one bet's subject, anchor, chosen option, time and
 * currency amounts. Fields are private, and each JSON key comes from its @JSONField name rather
 * than the Java field name. The four GUESS_RECORD_STATUS constants name codes 0 to 3 for callers
 * to compare against; nothing in this class reads them.
 */
package com.tencent.tv.qie.guess.room.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class GuessRecordBean implements Serializable {

    public static final int GUESS_RECORD_STATUS_UNKNOWN = 0;//未知
    public static final int GUESS_RECORD_STATUS_GET = 1; //已获得
    public static final int GUESS_RECORD_STATUS_LOSE = 2; //未获得
    public static final int GUESS_RECORD_STATUS_FLOW = 3; //流局

    /**
     * user_list : [{"subject_id":4,"anchor_nickname":"冠军","subject_title":"测试标题4","option_name":"选项名1"
     * ,"betting_time":1567559086,"true_currency_status":2,"id":1,"get_currency":0,"use_currency":11317,"type":1}]
     * total : 11
     */

    @JSONField(name = "total")
    private int total;
    /**
     * Decoding a response without user_list leaves this null.
     */
    @JSONField(name = "user_list")
    private List<RecordSubjectBean> recordSubjectList;

    /**
     * Returns the stored list itself, so changes made through it show in this bean.
     */
    public List<RecordSubjectBean> getRecordSubjectList() {
        return recordSubjectList;
    }

    /**
     * Keeps the caller's list by reference.
     */
    public void setRecordSubjectList(List<RecordSubjectBean> recordSubjectList) {
        this.recordSubjectList = recordSubjectList;
    }
    public int getTotal() {
        return total;
    }
    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Serializable, like the outer class, so a bean whose list holds these can pass through Java
     * serialization. subject_id is an int here but a String in the author
     * GuessGoingBean.
     */
    public static class RecordSubjectBean implements Serializable {
        /**
         * subject_id : 4
         * anchor_nickname : 冠军
         * subject_title : 测试标题4
         * option_name : 选项名1
         * betting_time : 1567559086
         * true_currency_status : 2
         * id : 1
         * get_currency : 0
         * use_currency : 11317
         * type : 1
         */

        @JSONField(name = "subject_id")
        private int subjectId;
        @JSONField(name = "anchor_nickname")
        private String anchorNickname;
        @JSONField(name = "subject_title")
        private String subjectTitle;
        @JSONField(name = "option_name")
        private String optionName;
        @JSONField(name = "betting_time")
        private long bettingTime;
        @JSONField(name = "true_currency_status")
        private int trueCurrencyStatus;
        /**
         * The record's own id, distinct from subject_id: the sample pairs id 1 with subject 4.
         */
        @JSONField(name = "id")
        private int id;
        /**
         * A field named getCurrency yields the accessor getGetCurrency below, while fastjson still
         * binds it by the get_currency key.
         */
        @JSONField(name = "get_currency")
        private int getCurrency;
        /**
         * Amounts are ints; the sample's 11317 fits easily, while a value above 2147483647 would
         * not.
         */
        @JSONField(name = "use_currency")
        private int useCurrency;
        @JSONField(name = "type")
        private int type;

        public String getAnchorNickname() {
            return anchorNickname;
        }

        public void setAnchorNickname(String anchorNickname) {
            this.anchorNickname = anchorNickname;
        }

        public long getBettingTime() {
            return bettingTime;
        }

        public void setBettingTime(long bettingTime) {
            this.bettingTime = bettingTime;
        }

        public int getGetCurrency() {
            return getCurrency;
        }

        public void setGetCurrency(int getCurrency) {
            this.getCurrency = getCurrency;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getOptionName() {
            return optionName;
        }

        public void setOptionName(String optionName) {
            this.optionName = optionName;
        }

        public int getSubjectId() {
            return subjectId;
        }

        public void setSubjectId(int subjectId) {
            this.subjectId = subjectId;
        }

        public String getSubjectTitle() {
            return subjectTitle;
        }

        public void setSubjectTitle(String subjectTitle) {
            this.subjectTitle = subjectTitle;
        }

        public int getTrueCurrencyStatus() {
            return trueCurrencyStatus;
        }

        public void setTrueCurrencyStatus(int trueCurrencyStatus) {
            this.trueCurrencyStatus = trueCurrencyStatus;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getUseCurrency() {
            return useCurrency;
        }

        public void setUseCurrency(int useCurrency) {
            this.useCurrency = useCurrency;
        }
    }
}
