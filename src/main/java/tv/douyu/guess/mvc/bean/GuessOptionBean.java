/*
 * One betting option of a guess subject, mapped from JSON by fastjson. Snake-case keys map to
 * fields through JSONField. The object is Serializable so it can be passed between components.
 */
package tv.douyu.guess.mvc.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.text.NumberFormat;

public class GuessOptionBean implements Serializable{
    @JSONField(name = "option_title")
    public String optionTitle;
    public String odds;
    public String id;
    @JSONField(name = "option_id")
    public String optionId;
    public int surplus_count;
    @JSONField(name = "option_status")
    public int optionStatus;
    @JSONField(name = "subject_id")
    public String subjectId;
    public int total_people;
    public int max_count;//每个档位最多押注次数
    @JSONField(name = "total_bet_num")
    public int totalBetNum;//用户已押注的次数
    @JSONField(name = "get_currency")
    public String getCurrency;//猜中的总返回量,可能为null
    @JSONField(name = "use_currency")
    public String useCurrency = "-1";//押注总成本使用量
    public int percent;


    /**
     * 赔率保留一到两位小数，解析失败时返回原值
     */
    public String getFormatOdds() {
        try {
            // Uses the default locale's number format. For example "2" gives "2.0" and "1.234"
            // gives "1.23". A null or non-numeric odds value throws inside the try, and the raw
            // value is returned unchanged.
            NumberFormat ddf1 = NumberFormat.getNumberInstance();
            ddf1.setMinimumFractionDigits(1);
            ddf1.setMaximumFractionDigits(2);
            return ddf1.format(Float.parseFloat(odds));
        } catch (Exception e) {
            return odds;
        }
    }


    @Override
    public String toString() {
        return optionTitle + ", subject_id:" + subjectId + ", option_id:" + optionId;
    }
}
