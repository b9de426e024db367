/*
 * Serializable set of public fields covering convert amounts, convert and ident flags, and
 * withdraw status. @JSONField renames most of them from snake_case keys.
 */
package tv.douyu.model.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class ConvertBean implements Serializable {
    @JSONField(name = "bank_num")
    public String bankNum;
    @JSONField(name = "convert_gold")
    public int convertGold;
    @JSONField(name = "convert_num")
    public float convertNum;
    @JSONField(name = "convert_sum")
    public long convertSum;
    public int converted;
    @JSONField(name = "is_convert_gold")
    public int isConvertGold;
    @JSONField(name = "is_convert_sliver")
    public int isConvertSliver;
    @JSONField(name = "last_weight")
    public long lastWeight;
    @JSONField(name = "no_ident")
    public int noIdent;
    /**
     * converted and stat carry no annotation, so they use their own names as keys. Like the other
     * int flags, they read 0 when never set.
     */
    public int stat;
    @JSONField(name = "withdraw_msg")
    public String withdraw_msg;
    @JSONField(name = "withdraw_status")
    public int withdraw_status;
}
