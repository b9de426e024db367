/*
 * Holds WeChat user profile fields, each defaulting to an empty value so parsing can leave fields
 * out.
 */
package com.welvebex.weixin.bean

data class WXUserInfo(
    var city: String = "",
    var country: String = "",
    var headimgurl: String = "",
    var nickname: String = "",
    var openid: String = "",
    var privilege: List<String> = mutableListOf(),
    var province: String = "",
    var sex: Int = 0,
    var unionid: String = ""
)
