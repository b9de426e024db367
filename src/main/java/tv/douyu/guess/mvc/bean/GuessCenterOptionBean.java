/*
 * One option of a guess subject as received from JSON. getFormatOdds turns the odds text into a
 * number for display.
 */
package tv.douyu.guess.mvc.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.text.NumberFormat;

public class GuessCenterOptionBean implements Serializable {

    public String id;

    @JSONField(name = "create_time")
    public String createTime;

    @JSONField(name = "update_time")
    public String updateTime;

    @JSONField(name = "subject_id")
    public String subjectId;

    @JSONField(name = "option_name")
    public String optionName;

    public String odds;

    @JSONField(name = "qq_option_id")
    public String qqOptionId;

    @JSONField(name = "qq_gid")
    public String qqGid;

    @JSONField(name = "qq_mid")
    public String qqMid;

    @JSONField(name = "qq_is_seal")
    public String qqIsSeal;

    public String subjectTitle;

    public String subjectBets;

    public int guessStatus;

    /** 格式化赔率 */
    public String getFormatOdds() {
        // The raw odds string is the fallback. It is returned whenever parsing fails, including
        // when odds is null, since Float.parseFloat then throws and the catch swallows it.
        String format = odds;
        try {
            // The format uses the default locale with 1 to 2 fraction digits: "2" gives "2.0" and
            // "2.347" gives "2.35". Grouping is also locale-based, so "1234" gives "1,234.0" in an
            // English locale.
            NumberFormat nf = NumberFormat.getNumberInstance();
            nf.setMinimumFractionDigits(1);
            nf.setMaximumFractionDigits(2);
            format = nf.format(Float.parseFloat(odds));
        } catch (Exception e) {
            // unparsable odds are returned unchanged
        }
        return format;
    }
}
