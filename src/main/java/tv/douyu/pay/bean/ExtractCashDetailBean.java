/*
 * Holds one withdrawal history record: a note, the change as text, and a creation time.
 */
package tv.douyu.pay.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class ExtractCashDetailBean implements Serializable {


    public String note;
    public String change;
    /**
     * A boxed Long stays null when created_at is absent, instead of defaulting to 0.
     */
    @JSONField(name = "created_at")
    public Long createTime;
}
