/*
 * Maps a cash-withdrawal balance response into nested balance details and a binding flag.
 */
package tv.douyu.pay.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class ExtractCashBalanceBean implements Serializable {

    /**
     * The key is spelled "balace_info" here, and fastjson only fills this field from a key with
     * that exact name.
     */
    @JSONField(name = "balace_info")
    public BalanceInfoBean balanceInfo;
    @JSONField(name = "is_bind")
    public int isBind;
}
