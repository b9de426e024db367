package com.tencent.tv.qie.qiedanmu.data.rec;

import java.io.Serializable;

/**
 * @description: 开播
 */
public class PayLiveStartBean implements Serializable{
}
