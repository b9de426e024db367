/*
 * Gathers every field a submitted payment order response may carry, covering several payment
 * channels in one type. fastjson binds snake_case and lowercase JSON keys to the camelCase fields
 * through @JSONField names. A response fills only the fields its channel sends: absent strings
 * stay null and amount stays 0.
 */
package tv.douyu.pay.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class SubmitOrderBean implements Serializable {


    public String partner;
    public String url;

    /**
     * This is a primitive float, so a missing amount reads as 0 rather than null.
     */
    public float amount;
    public String merchantId;
    public String merchantName;

    @JSONField(name = "order_id")
    public String orderId;

    public String serviceCatalog;

    public String subject;
    public String body;
    public String sdkChannel;

    public String service;
    /**
     * The JSON keys partnerid and appid are all lowercase, so explicit names bind them to these
     * fields.
     */
    @JSONField(name = "partnerid")
    public String partnerID;
    @JSONField(name = "appid")
    public String appID;
    @JSONField(name = "tokenId")
    public String tokenId;


    @JSONField(name = "notify_url")
    public String notifyUrl;

    @JSONField(name = "payment_type")
    public String paymentType;
    @JSONField(name = "seller_id")
    public String sellerId;

    @JSONField(name = "it_b_pay")
    public String itBPay;
    public String sign;

    @JSONField(name = "total_fee")
    public String totalFee;


    /**
     * The fee_type key lands in a field named freeType, so code reading the fee type must use that
     * name.
     */
    @JSONField(name = "fee_type")
    public String freeType;

    @JSONField(name = "out_trade_no")
    public String outTradeNo;
    /**
     * The explicit name binds the underscore-prefixed _input_charset key.
     */
    @JSONField(name = "_input_charset")
    public String inputCharset;

    @JSONField(name = "sign_type")
    public String signType;


    public String requestId;
    public String applicationID;
    @JSONField(name = "bargainorId")
    public String bargainorId;
    @JSONField(name = "prepayid")
    public String prepayID;
    /**
     * "package" is a reserved word in Java, so this key is mapped to a field named wechatPackage.
     */
    @JSONField(name = "package")
    public String wechatPackage;
    @JSONField(name = "timestamp")
    public String timestamp;
    @JSONField(name = "noncestr")
    public String noncestr;
    public String productName;
    public String productDesc;
    @JSONField(name = "nonce")
    public String nonce;
}
