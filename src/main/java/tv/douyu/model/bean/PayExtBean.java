/*
 * Carries the extra large-recharge explanation object; null when it is not supplied.
 */
package tv.douyu.model.bean;

import java.io.Serializable;

public class PayExtBean implements Serializable {

    /**
     * 大额充值的额外消息
     */
    public LargeRechargeExplainBean largeRechargeExplain;
}
