/*
 * A serializable container for the egan and edan lists of ConsumeGiftBean records.
 */
package com.tencent.tv.qie.usercenter.wallet.bean;

import java.io.Serializable;
import java.util.List;

public class ConsumeTransactionBean implements Serializable {
    public List<ConsumeGiftBean> egan;
    public List<ConsumeGiftBean> edan;

}
