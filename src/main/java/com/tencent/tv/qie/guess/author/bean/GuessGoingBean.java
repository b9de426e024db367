/*
 * Holds one guessing subject as fastjson decodes it, with @JSONField binding the snake_case keys
 * to public fields; GuessGoingListBean carries a list of these, and each lists its betting options
 * as GuessOddsBean entries.
 */
package com.tencent.tv.qie.guess.author.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class GuessGoingBean implements Serializable {
    @JSONField(name = "subject_id")
    public String subjectId; //题目ID
    @JSONField(name = "subject_title")
    public String subjectTitle;// 题目
    @JSONField(name = "total_count")
    public long totalCount; // 下注总数量
    @JSONField(name = "total_people")
    public long totalPeople; // 下注总人数
    public int type;//题目类型
    public int duration; //题目时长
    @JSONField(name = "now_duration")
    public long nowDuration; //题目进行中，已进行时间
    /**
     * Codes 0, 1 and 2 line up with GUESS_SUBJECT_STATUS_NOW, FLOW and FINISH in the room-side
     * GuessSubjectBean.
     */
    public int status;//0进行中，1流局，2赛果已确认
    public List<GuessOddsBean> odds;//可投注选项数组
    @JSONField(name = "create_time")
    public long createTime; //本题发起时间
    @JSONField(name = "subject_answer_id")
    public String subjectAnswerId; //答案id
    @JSONField(name = "subject_answer")
    public String subjectAnswer; //答案
}
