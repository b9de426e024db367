/*
 * Serializable record that fastjson fills. The JSONField annotations map snake_case keys onto
 * camelCase fields, and unannotated fields such as is_anchor, duration and type bind under their
 * own names. Exactly two options are held, each as a name and an id.
 */
package tv.douyu.guess.mvc.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class AnchorSponsorHistoryBean implements Serializable {
    public int is_anchor;

    @JSONField(name = "subject_answer_id")
    public String subjectAnswerId;
    public int duration;
    public String type;

    @JSONField(name = "total_count")
    public String totalCount;

    @JSONField(name = "anchor_revenue")
    public String anchorRevenue;

    /**
     * isLose and totalPeople are ints, while the total count and revenue stay strings.
     */
    @JSONField(name = "is_lose")
    public int isLose;

    @JSONField(name = "total_people")
    public int totalPeople;

    /** 时间格式 */
    @JSONField(name = "fmt_time")
    public String formatTime;

    @JSONField(name = "option_1_option_name")
    public String optionOneName;
    @JSONField(name = "option_1_id")
    public String optionOneId;

    @JSONField(name = "option_2_option_name")
    public String optionTwoName;
    @JSONField(name = "option_2_id")
    public String optionTwoId;

    @JSONField(name = "subject_title")
    public String subjectTitle;

    @JSONField(name = "create_time")
    public String createTime;
}
