/*
 * A serializable gift tier holding a price string, an int sign and a name.
 */
package com.tencent.tv.qie.usercenter.wallet.bean;

import java.io.Serializable;

public class ConsumeChildGiftBean implements Serializable {

    public String price; //礼物价格
    public int sign; //礼物的标记
    public String name;  // 档位名字
}
