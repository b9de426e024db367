/*
 * A serializable payment-order payload that gathers the fields for several payment channels in one
 * class. The in-line section comments group them under WeChat, Alipay and QQ. @JSONField binds
 * server keys to Java names where they differ, and unannotated fields are matched by their own
 * names.
 */
package com.tencent.tv.qie.usercenter.wallet.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class SubmitOrderBean implements Serializable {

    public String body;
    @JSONField(name = "total_fee")
    public String totalFee;//订单的金额
    @JSONField(name = "sign_type")
    public String signType;
    @JSONField(name = "notify_url")
    public String notifyUrl;//回调通知商家
    @JSONField(name = "appid")
    public String appID;
    @JSONField(name = "partnerid")
    public String partnerID;
    @JSONField(name = "prepayid")
    public String prepayID;
    public String sign;
    @JSONField(name = "qqsigntype")
    public String qqsigntype;
    @JSONField(name = "qqsign")
    public String qqsign;
    @JSONField(name = "tokenId")
    public String tokenId;
    @JSONField(name = "bargainorId")
    public String bargainorId;
    @JSONField(name = "it_b_pay")
    public String itBPay;
    /**
     * The fee_type key is bound to the field named freeType.
     */
    @JSONField(name = "fee_type")
    public String freeType;

    public String service;//接口的类型
    @JSONField(name = "_input_charset")
    public String inputCharset; //字符编码
    @JSONField(name = "out_trade_no")
    public String outTradeNo;//合作商家的订单号
    @JSONField(name = "seller_id")
    public String sellerId;
    @JSONField(name = "payment_type")
    public String paymentType; //支付的方式
    public String subject;//订单的名字
    @JSONField(name = "order_id")
    public String orderId;   //订单号
    /**
     * productDesc and productBody carry no annotation, so the JSON keys must match these names
     * exactly.
     */
    public String productDesc; //产品描述
    public String productBody;

    //======= 微信
    @JSONField(name = "noncestr")
    public String noncestr;
    @JSONField(name = "tn")
    public String tn;
    /**
     * package is a Java keyword, so the JSON key package has to be bound to a differently named
     * field.
     */
    @JSONField(name = "package")
    public String packageValue;
    @JSONField(name = "nonce")
    public String nonce;
    @JSONField(name = "timestamp")
    public String timestamp;
    @JSONField(name = "orderInfo")
    public String orderInfo;

    //======  支付宝
    public String alipayStr;
    //======  qq
    public float amount;
    public String partner;
    public String tradeNo;
    public String requestId;
    public String merchantName;
    public String productUnit;
    public String url;
    /**
     * This is a primitive long, so it is 0 when absent, unlike the nullable Long createTime in the
     * other beans.
     */
    public long createTime;

    public String sdkChannel;

    public String merchantId;
    public int buyAmount;
    public double perPrice;

    public String serviceCatalog;
    public String productId;
    public String productName;
    public String attach;
    public String applicationID;

}
