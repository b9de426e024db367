/*
 * Serializable top-level holder of pay type strings, two EganRechargeLimitBean limits, rebate
 * ranges and the EGanBean items under rmb.
 */
package tv.douyu.model.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class EGanListBean implements Serializable {
    @JSONField(name = "android_pay_type")
    public List<String> androidPayType;
    @JSONField(name = "chinapay_limit")
    public EganRechargeLimitBean chinaPayLimit;
    @JSONField(name = "fp_text")
    public String fpText;
    @JSONField(name = "has_act")
    public int hasAct;
    @JSONField(name = "has_coupon")
    public int hasCoupon;
    /**
     * This field is unannotated, so it reads the key limit, which is separate from chinapay_limit.
     */
    public EganRechargeLimitBean limit;
    public List<PayRebateRangeBean> range;
    public List<EGanBean> rmb;
}
