/*
 * A serializable pair of a count string and a list of ConsumeGiftBean records.
 */
package com.tencent.tv.qie.usercenter.wallet.bean;

import java.io.Serializable;
import java.util.List;

public class ConsumeEdan implements Serializable {
    public String count; //礼物的个数
    public List<ConsumeGiftBean> data; // 礼物接受的列表
}
