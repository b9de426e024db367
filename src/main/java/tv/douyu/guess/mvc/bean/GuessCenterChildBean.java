/*
 * One guess subject inside a GuessCenterBean group, mapped from JSON through the JSONField names.
 * It carries its own options list and its status fields. It also has unannotated fields for
 * group-level values such as gameInfo, the date parts and the team names, which bind only under
 * their own names.
 */
package tv.douyu.guess.mvc.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * 竞猜中心竞猜具体项目Bean
 */
public class GuessCenterChildBean implements Serializable {

    @JSONField(name = "subject_id")
    public String subjectId;

    @JSONField(name = "game_id")
    public String gameId;

    @JSONField(name = "parent_category_id")
    public String parentCategoryId;

    /**
     * Held as a long, unlike the string date and time fields of the group.
     */
    @JSONField(name = "subject_date_time")
    public long subjectDateTime;

    /** 竞猜标题 */
    @JSONField(name = "subject_title")
    public String subjectTitle;

    public String gameInfo;

    /** 竞猜状态 */
    @JSONField(name = "guess_status")
    public int guessStatus;

    public String gameDate;

    public String gameTime;

    public String gameWeek;

    @JSONField(name = "subject_bets")
    public String subjectBets;

    /** 竞猜来源 */
    @JSONField(name = "subject_from")
    public String subjectFrom;

    public String team1Name;
    public String team1Icon;
    public String team2Name;
    public String team2Icon;

    @JSONField(name = "subject_answer")
    public String subjectAnswer;

    /**
     * The JSON key is spelled totle_join, so the annotation has to keep that exact spelling or the
     * value won't bind.
     */
    @JSONField(name = "totle_join")
    public String totleJoin;

    @JSONField(name = "max_currency")
    public String maxCurrency;

    @JSONField(name = "max_nickname")
    public String maxNickname;

    @JSONField(name = "is_new")
    public int isNew;

    /**
     * Unannotated, so it binds from a key named option.
     */
    public List<GuessCenterOptionBean> option;

    public int status;

    public int titleIndex;
}
