/*
 * One rebate range: integer min and max bounds plus a fractional rebate value.
 */
package tv.douyu.model.bean;

import java.io.Serializable;

/**
 * 金额返利区间
 */

public class PayRebateRangeBean implements Serializable {
    public int min;
    public int max;
    public double rebate;
}
