/*
 * Turns result codes from three payment channels into user-facing Chinese messages, one pure
 * function per channel; codes not listed get a generic error text.
 */
package tv.douyu.pay.utils

/**
 * Alipay codes arrive as strings, so they must match exactly; "9000" is the only success case.
 */
fun getAlipayPayErrorByCode(code: String): String {
    return when (code) {
        "8000"-> "正在处理中，支付结果未知（有可能已经支付成功），请查询商户订单列表中订单的支付状态"
        "4000"-> "订单支付失败"
        "5000"-> "重复请求"
        "6001"-> "用户中途取消"
        "6002"-> "网络连接出错"
        "6004"-> "支付结果未知（有可能已经支付成功），请查询商户订单列表中订单的支付状态"
        "9000"-> "订单支付成功"
        else -> "其它支付错误"
    }
}


/**
 * Only 0, -1 and -2 are told apart; any other int is reported as a generic payment error.
 */
fun getWechatPayErrorByCode(code: Int): String {
    return when (code) {
        0 -> "支付成功"
        -1 -> "签名或APPID错误"
        -2 -> "用户取消支付"
        else -> "其它支付错误"
    }
}


fun getQQPayErrorByCode(code: Int): String {
    return when (code) {
        0 -> "成功"
        -1 -> "用户主动放弃支付"
        -2 -> "登录态超时"
        -3 -> "重复提交订单"
        -4 -> "快速注册用户手机号不一致"
        -5 -> "账户被冻结"
        -6 -> "支付密码输入错误次数超过上限"
        -100 -> "网络异常错误"
        -101 -> "参数错误"
        else -> "未知错误"
    }
}
