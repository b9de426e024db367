/*
 * Turns result codes from four payment SDKs into Chinese messages for display. Each method is a
 * plain switch on the code, with a catch-all message for anything not listed; two take int codes
 * and two take string codes.
 */
package com.tencent.tv.qie.util;

import org.jetbrains.annotations.NotNull;

/**
 * 支付返回的错误码对照
 */
public final class PayResultCodeUtilKt {
    /**
     * 微信支付错误码对照
     */
    @NotNull
    public static final String getWechatPayErrorByCode(final int code/*错误码*/) {
        // 0 is success, -1 a signature or app id error and -2 a user cancellation; any other int
        // gets the generic payment-error text.
        switch (code) {
            case 0:
                return "支付成功";
            case -1:
                return "签名或APPID错误";
            case -2:
                return "用户取消支付";
            default:
                return "其它支付错误";
        }
    }

    /**
     * 支付宝支付错误码对照
     */
    @NotNull
    public static final String getAlipayPayErrorByCode(@NotNull final String code/*错误码*/) {
        // The string switch compares with equals, so the code must match exactly, and a null code
        // throws NullPointerException. "8000" and "6004" both mean the outcome is unknown and send
        // the user to check the merchant order list, rather than reporting failure.
        switch (code) {
            case "9000":
                return "订单支付成功";
            case "8000":
                return "正在处理中，支付结果未知（有可能已经支付成功），请查询商户订单列表中订单的支付状态";
            case "4000":
                return "订单支付失败";
            case "5000":
                return "重复请求";
            case "6001":
                return "用户中途取消";
            case "6002":
                return "网络连接出错";
            case "6004":
                return "支付结果未知（有可能已经支付成功），请查询商户订单列表中订单的支付状态";
            default:
                return "其它支付错误";
        }
    }

    /**
     * QQ支付错误码对照
     */
    @NotNull
    public static final String getQQPayErrorByCode(final int code/*错误码*/) {
        // Codes not listed fall through to the return after the switch, whose "unknown error" text
        // differs from the fallback of the other int lookup. The codes run from 0 down to -6, plus
        // -100 for a network error and -101 for bad parameters.
        switch (code) {
            case -1:
                return "用户主动放弃支付";
            case -2:
                return "登录态超时";
            case 0:
                return "成功";
            case -5:
                return "账户被冻结";
            case -6:
                return "支付密码输入错误次数超过上限";
            case -3:
                return "重复提交订单";
            case -4:
                return "快速注册用户手机号不一致";
            case -101:
                return "参数错误";
            case -100:
                return "网络异常错误";
        }
        return "未知错误";
    }

    /**
     * 银联支付错误码对照
     */
    @NotNull
    public static final String getChinaPayByCode(@NotNull final String code/*错误码*/) {
        // Only "0000" is a completed payment, while "1018" is an order placed and still awaiting
        // payment and "1007" an order already paid, so a code other than "0000" is not always a
        // failure. Anything not listed maps to unknown error.
        switch (code) {
            case "0000":
                return "交易成功";
            case "1004":
                return "业务处理失败";
            case "1002":
                return "签名验证失败";
            case "1003":
                return "插件不支持此业务类型";
            case "1005":
                return "订单重复";
            case "1006":
                return "查询订单失败";
            case "1007":
                return "订单已支付";
            case "1008":
                return "下单失败";
            case "9001":
                return "参数错误";
            case "1011":
                return "无此订单";
            case "1018":
                return "下单成功，待支付";
            case "9801":
                return "客户端网络连接错误";
            case "9802":
                return "取消支付";
            case "9803":
                return "报文解析错误";
            case "9805":
                return "调用参数不正确";
            case "9806":
                return "状态未知，请到后台查询";
            case "9807":
                return "订单下单失败";
            case "9891":
                return "交易失败";
            default:
                return "未知错误";
        }
    }
}
