/*
 * Models the room-side subject list as fastjson decodes it: a total and a guess_list of
 * SubjectBean entries. Each entry carries timing, counts, status, answer and its OddsBean options.
 * GuessProvider.checkGuessTab walks the list and compares each status with
 * GUESS_SUBJECT_STATUS_NOW to decide whether to post its event. Several ids and counts are ints
 * here, where the author-side beans use Strings or longs. As a result, the same JSON key decodes
 * to different types depending on which bean reads it.
 */
package com.tencent.tv.qie.guess.room.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class GuessSubjectBean implements Serializable {

    /**
     * Codes 0 to 4; 0 to 2 match the meanings commented on GuessGoingBean.status, while RETRY and
     * STOP extend the range.
     */
    public static final int GUESS_SUBJECT_STATUS_NOW = 0;
    public static final int GUESS_SUBJECT_STATUS_FLOW = 1;
    public static final int GUESS_SUBJECT_STATUS_FINISH = 2;
    public static final int GUESS_SUBJECT_STATUS_RETRY = 3;
    public static final int GUESS_SUBJECT_STATUS_STOP = 4;


    /**
     * guess_list : [{"duration":60,"total_people":0,"subject_id":5,"total_count":0,"create_time":1567561110,"status":0,"type":1,"subject_title":"题目内容(￣_,￣ ）","odds":null,"now_duration":2}]
     * total : 3
     */

    @JSONField(name = "total")
    private int total;
    /**
     * Left null when guess_list is absent from the response.
     */
    @JSONField(name = "guess_list")
    private List<SubjectBean> subjectList;

    public List<SubjectBean> getSubjectList() {
        return subjectList;
    }

    public void setSubjectList(List<SubjectBean> subjectList) {
        this.subjectList = subjectList;
    }
    public int getTotal() {
        return total;
    }
    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Static, so it can be created without an enclosing GuessSubjectBean instance.
     */
    public static class SubjectBean implements Serializable {
        /**
         * duration : 60
         * total_people : 0
         * subject_id : 5
         * total_count : 0
         * create_time : 1567561110
         * status : 0
         * type : 1
         * subject_title : 题目内容(￣_,￣ ）
         * odds : null
         * now_duration : 2
         */



        @JSONField(name = "duration")
        private int duration;
        @JSONField(name = "total_people")
        private int totalPeople;
        @JSONField(name = "subject_id")
        private int subjectId;
        @JSONField(name = "total_count")
        private int totalCount;
        @JSONField(name = "create_time")
        private long createTime;
        @JSONField(name = "status")
        private int status;
        @JSONField(name = "type")
        private int type;
        @JSONField(name = "subject_title")
        private String subjectTitle;
        /**
         * The sample sends odds as null, which decodes to a null list rather than an empty one.
         */
        @JSONField(name = "odds")
        private List<OddsBean> odds;
        /**
         * An int here but a long in GuessGoingBean, though both read now_duration.
         */
        @JSONField(name = "now_duration")
        private int nowDuration;
        /**
         * An int here, while GuessGoingBean reads subject_answer_id as a String, so this side
         * needs a numeric id.
         */
        @JSONField(name = "subject_answer_id")
        private int subjectAnswerId;

        private long durationEndTimestamp; // 倒计时结束的时间戳
        @JSONField(name = "subject_answer")
        private String subjectAnswer;//返回存在的答案

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public long getDurationEndTimestamp() {
            return durationEndTimestamp;
        }

        public void setDurationEndTimestamp(long durationEndTimestamp) {
            this.durationEndTimestamp = durationEndTimestamp;
        }
        public int getNowDuration() {
            return nowDuration;
        }
        public void setNowDuration(int nowDuration) {
            this.nowDuration = nowDuration;
        }

        public List<OddsBean> getOdds() {
            return odds;
        }

        public void setOdds(List<OddsBean> odds) {
            this.odds = odds;
        }
        /**
         * checkGuessTab compares this value with GUESS_SUBJECT_STATUS_NOW to spot a subject in
         * progress.
         */
        public int getStatus() {
            return status;
        }
        public void setStatus(int status) {
            this.status = status;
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

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }
        public int getTotalPeople() {
            return totalPeople;
        }
        public void setTotalPeople(int totalPeople) {
            this.totalPeople = totalPeople;
        }
        public int getType() {
            return type;
        }
        public void setType(int type) {
            this.type = type;
        }

        public String getSubjectAnswer() {
            return subjectAnswer;
        }
        public void setSubjectAnswer(String subjectAnswer) {
            this.subjectAnswer = subjectAnswer;
        }

        public int getSubjectAnswerId() {
            return subjectAnswerId;
        }

        public void setSubjectAnswerId(int subjectAnswerId) {
            this.subjectAnswerId = subjectAnswerId;
        }

        public static class OddsBean implements Serializable {
            /**
             * total_count : 0
             * option_id : 10
             * option_name : 选项名1
             */

            @JSONField(name = "total_count")
            private int totalCount;
            /**
             * option_id is an int here but a String in GuessOddsBean and in the optionId that
             * settleGuess sends.
             */
            @JSONField(name = "option_id")
            private int optionId;
            @JSONField(name = "option_name")
            private String optionName;

            public int getOptionId() {
                return optionId;
            }

            public void setOptionId(int optionId) {
                this.optionId = optionId;
            }

            public String getOptionName() {
                return optionName;
            }

            public void setOptionName(String optionName) {
                this.optionName = optionName;
            }

            public int getTotalCount() {
                return totalCount;
            }

            public void setTotalCount(int totalCount) {
                this.totalCount = totalCount;
            }
        }
    }
}
