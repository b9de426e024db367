/*
 * A serializable response with a status string and a prop_num count parsed into a long.
 */
package com.tencent.tv.qie.usercenter.wallet.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class GuessCoinPayTypeBean implements Serializable {
    public String status;

    @JSONField(name = "prop_num")
    public long propNum;
}
