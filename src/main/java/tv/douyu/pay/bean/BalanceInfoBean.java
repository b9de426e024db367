/*
 * Holds a balance reading; ExtractCashBalanceBean embeds it under the "balace_info" JSON key.
 */
package tv.douyu.pay.bean;

import java.io.Serializable;

public class BalanceInfoBean implements Serializable {

    public String revenue;
    public float current;
}
