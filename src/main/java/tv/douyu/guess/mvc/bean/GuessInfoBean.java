/*
 * One guess subject with its options, mapped from JSON. GuessCurrencyManager reads and rewrites
 * the currency amounts of these options. equals and hashCode use only subjectId, so two instances
 * with the same id count as one in sets, maps and contains, whatever their other fields hold.
 */
package tv.douyu.guess.mvc.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class GuessInfoBean implements Serializable {

    /** 虚拟的预告 */
    @JSONField(name = "subject_time")
    public String subjectTime;

    /** 虚拟的预告 */
    @JSONField(name = "subject_date")
    public String subjectDate;

    public String week;

    /** 真实的预告 */
    @JSONField(name = "game_info")
    public String gameInfo;

    /**
     * The JSON status key lands here, apart from guess_status in guessStatus.
     */
    @JSONField(name = "status")
    public int gameStatus;

    /** 竞猜状态 */
    @JSONField(name = "guess_status")
    public int guessStatus;

    /** 竞猜标题 */
    @JSONField(name = "subject_title")
    public String subjectTitle;

    /** 邀约信息 */
    @JSONField(name = "subject_bets")
    public String subjectBets;

    /** 竞猜id */
    @JSONField(name = "subject_id")
    public String subjectId;

    /** 倒计时 */
    @JSONField(name = "duration_time")
    public int durationTime;

    /** 总参加次数 */
    @JSONField(name = "total_people")
    public String totalPeople;

    /** 竞猜类型 */
    @JSONField(name = "type")
    public int type;

    @JSONField(name = "most_people_num")
    public String mostPeopleNum;

    @JSONField(name = "most_people_name")
    public String mostPeopleName;

    /**
     * GuessCurrencyManager reads each option's id and useCurrency and may overwrite useCurrency in
     * place.
     */
    public List<GuessOptionBean> option;

    /**
     * No JSON mapping; only code assigns it.
     */
    public long localFengpanTime;

    /** 超时时间 */
    @JSONField(name = "timeout_second")
    public int timeoutSecend;

    /** 正确答案 */
    @JSONField(name = "subject_answer_id")
    public String sunjectAnswerId;

    /** 正确答案 */
    @JSONField(name = "subject_answer")
    public String sunjectAnswer;

    @Override
    public boolean equals(Object obj) {
        // instanceof is false for null, so equals(null) returns false. Two beans whose subjectId
        // is null are equal, because TextUtils.equals treats two nulls as equal.
        if (obj instanceof GuessInfoBean) {
            return TextUtils.equals(((GuessInfoBean) obj).subjectId, subjectId);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0, which keeps equal beans with null ids at the same hash.
        return subjectId == null ? 0 : subjectId.hashCode();
    }
}
