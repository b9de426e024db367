/*
 * Models a hot ranking campaign: its rule text, ranked ListBean entries and TaskBean tasks. Each
 * getter and setter returns or stores its value unchanged. The fields are camelCase but are
 * exposed under underscore accessor names, so property-based JSON binding maps keys such as
 * rule_con and task_gain_param. None of these classes implements Serializable.
 */
package tv.douyu.model.bean;

import java.util.List;

/**
 * 上热门排行榜
 */
public class Campaign {

    /**
     * Rule text for the campaign, stored as one unparsed string.
     */
    private String ruleCon;
    /**
     * Null until set. The list keeps whatever order it was filled in, and nothing here sorts it by
     * rank.
     */
    private List<ListBean> list;
    private List<TaskBean> task;

    public String getRule_con() {
        return ruleCon;
    }

    public void setRule_con(String ruleCon) {
        this.ruleCon = ruleCon;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public List<TaskBean> getTask() {
        return task;
    }

    public void setTask(List<TaskBean> task) {
        this.task = task;
    }

    /**
     * One ranked entry. rank is an int and reads 0 when absent, while gift_num stays a string, so
     * comparing counts needs parsing; as text, "12" sorts before "9".
     */
    public static class ListBean {

        private int rank;
        private String giftImg;
        private String uid;
        private String cateId;
        private String roomId;
        private String showStatus;
        private String giftNum;
        private String cateType;
        private String username;
        private String showStyle;

        /**
         * cate_type and show_style are plain strings here, bound the same way as the same keys on
         * AnchorGuessBean and DemandRecoBean.
         */
        public String getCate_type() {
            return cateType;
        }

        public void setCate_type(String cateType) {
            this.cateType = cateType;
        }

        public String getShow_style() {
            return showStyle;
        }

        public void setShow_style(String showStyle) {
            this.showStyle = showStyle;
        }

        public String getGift_img() {
            return giftImg;
        }

        public void setGift_img(String giftImg) {
            this.giftImg = giftImg;
        }

        public String getCate_id() {
            return cateId;
        }

        public void setCate_id(String cateId) {
            this.cateId = cateId;
        }

        public String getRoom_id() {
            return roomId;
        }

        public void setRoom_id(String roomId) {
            this.roomId = roomId;
        }

        public String getShow_status() {
            return showStatus;
        }

        public void setShow_status(String showStatus) {
            this.showStatus = showStatus;
        }

        /**
         * rank comes in as an int, so a missing value reads back as 0 and cannot be told apart
         * from an explicit 0.
         */
        public int getRank() {
            return rank;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getGift_num() {
            return giftNum;
        }

        public void setGift_num(String giftNum) {
            this.giftNum = giftNum;
        }
    }

    /**
     * One task card. task_complete and task_total are ints, so progress such as 3 of 5 is complete
     * over total. In Java integer division 3/5 yields 0, so convert to a floating type before
     * computing a fraction.
     */
    public static class TaskBean {

        private int taskStatus;
        private int taskComplete;
        private int taskTotal;
        private String taskRafurl;
        private String taskGainParam;
        private String taskPic;
        private int taskType;
        private String roomId;
        /**
         * Typed as Object, so it keeps whatever value the JSON parser builds for button_click,
         * such as a string, a number or a nested object. Callers must check its type before
         * casting.
         */
        private Object buttonClick;
        /**
         * Unlike button_click, room_click is bound as a plain string.
         */
        private String roomClick;
        private String taskTitle;
        private String taskDesc;
        private String taskAward;
        private String taskButton;
        /**
         * task_recharge, task_award and task_button are strings passed through unchanged; nothing
         * here parses or validates them.
         */
        private String taskRecharge;

        /**
         * task_status and task_type are ints that read 0 when absent.
         */
        public int getTask_status() {
            return taskStatus;
        }

        public void setTask_status(int taskStatus) {
            this.taskStatus = taskStatus;
        }

        public int getTask_complete() {
            return taskComplete;
        }

        public void setTask_complete(int taskComplete) {
            this.taskComplete = taskComplete;
        }

        public int getTask_total() {
            return taskTotal;
        }

        public void setTask_total(int taskTotal) {
            this.taskTotal = taskTotal;
        }

        public String getTask_rafurl() {
            return taskRafurl;
        }

        public void setTask_rafurl(String taskRafurl) {
            this.taskRafurl = taskRafurl;
        }

        public String getTask_gain_param() {
            return taskGainParam;
        }

        public void setTask_gain_param(String taskGainParam) {
            this.taskGainParam = taskGainParam;
        }

        public String getTask_pic() {
            return taskPic;
        }

        public void setTask_pic(String taskPic) {
            this.taskPic = taskPic;
        }

        public int getTask_type() {
            return taskType;
        }

        public void setTask_type(int taskType) {
            this.taskType = taskType;
        }

        public String getRoom_id() {
            return roomId;
        }

        public void setRoom_id(String roomId) {
            this.roomId = roomId;
        }

        public Object getButton_click() {
            return buttonClick;
        }

        public void setButton_click(Object buttonClick) {
            this.buttonClick = buttonClick;
        }

        public String getRoom_click() {
            return roomClick;
        }

        public void setRoom_click(String roomClick) {
            this.roomClick = roomClick;
        }

        public String getTask_title() {
            return taskTitle;
        }

        public void setTask_title(String taskTitle) {
            this.taskTitle = taskTitle;
        }

        public String getTask_desc() {
            return taskDesc;
        }

        public void setTask_desc(String taskDesc) {
            this.taskDesc = taskDesc;
        }

        public String getTask_award() {
            return taskAward;
        }

        public void setTask_award(String taskAward) {
            this.taskAward = taskAward;
        }

        public String getTask_button() {
            return taskButton;
        }

        public void setTask_button(String taskButton) {
            this.taskButton = taskButton;
        }

        public String getTask_recharge() {
            return taskRecharge;
        }

        public void setTask_recharge(String taskRecharge) {
            this.taskRecharge = taskRecharge;
        }
    }
}
