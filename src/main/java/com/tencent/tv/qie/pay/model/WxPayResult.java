package com.tencent.tv.qie.pay.model;

/**
 * 微信支付返回结果model
 */
public class WxPayResult {
}
