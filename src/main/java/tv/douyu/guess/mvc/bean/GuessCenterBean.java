/*
 * One group in the guess center list, filled from JSON by fastjson through the JSONField names. It
 * holds two teams with names and icons, several time, date and week strings, and the nested guess
 * subjects of that group.
 */
package tv.douyu.guess.mvc.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * 竞猜中心竞猜集合Bean
 */

public class GuessCenterBean implements Serializable {

    /** 队伍1名称 */
    @JSONField(name = "team1_name")
    public String team1Name;

    /** 队伍1图片 */
    @JSONField(name = "team1_icon")
    public String team1Icon;

    @JSONField(name = "week")
    public String week;

    /** 队伍2名称 */
    @JSONField(name = "team2_name")
    public String team2Name;

    /** 队伍2图片 */
    @JSONField(name = "team2_icon")
    public String team2Icon;

    /** 竞猜时间 */
    @JSONField(name = "subject_time")
    public String subjectTime;

    /** 竞猜日期（所在星期几） */
    @JSONField(name = "subject_week")
    public String subjectWeek;

    @JSONField(name = "game_info")
    public String gameInfo;

    @JSONField(name = "subject_date")
    public String subjectDate;

    /** 来自哪里 */
    @JSONField(name = "subject_from")
    public String subjectFrom;

    /**
     * Child subjects of this group, read from the guess_subject key; the field stays null when the
     * key is absent.
     */
    @JSONField(name = "guess_subject")
    public List<GuessCenterChildBean> guessSubject;

}
