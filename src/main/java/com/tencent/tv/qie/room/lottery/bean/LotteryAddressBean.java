/*
 * Serializable record pairing a numeric uid with name, phone, address and two account strings, all
 * public fields with no checks.
 */
package com.tencent.tv.qie.room.lottery.bean;

import java.io.Serializable;

public class LotteryAddressBean implements Serializable {
    public int uid;
    public String name;
    public String phone;
    public String address;
    public String wechat_account;
    public String alipay_account;
}
