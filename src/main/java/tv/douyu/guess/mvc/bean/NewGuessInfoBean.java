/*
 * Carries one guess subject and its options for a room. fastjson fills it through the @JSONField
 * names and the plain field names, and callers read and write the public fields directly.
 */
package tv.douyu.guess.mvc.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class NewGuessInfoBean implements Serializable {

    public int duration_time;
    @JSONField(name = "status")
    public String status;
    @JSONField(name = "nickname")
    public String nickname;
    @JSONField(name = "subject_title")
    public String subjectTitle;
    @JSONField(name = "subject_id")
    public String subjectId;
    @JSONField(name = "room_id")
    public String roomId;
    public long remaining_time;
    @JSONField(name = "type")
    public int type;
    public int is_anchor;
    @JSONField(name = "create_time")
    public String createTime;
    @JSONField(name = "total_people")
    public int totalPeople;
    public List<GuessOptionBean> option;
    public long localFengpanTime;

    /**
     * Identity rests on subjectId alone, so two beans for the same subject are equal even when
     * status, times or options differ. TextUtils.equals also treats two null ids as equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof NewGuessInfoBean) {
            NewGuessInfoBean bean = (NewGuessInfoBean) obj;
            return TextUtils.equals(subjectId, bean.subjectId);
        }
        return false;
    }

}
