/*
 * A serializable balance holder with a float current value and a revenue string.
 */
package com.tencent.tv.qie.usercenter.wallet.bean;

import java.io.Serializable;

public class BalanceInfoBean implements Serializable {
    public float current;
    public String revenue;
}
