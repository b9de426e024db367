/*
 * Singleton that returns a new Builder on each startEncrypte call. Each builder keeps string pairs
 * in insertion order and turns them into one JSON object text.
 */
package com.tencent.tv.qie.util

import com.alibaba.fastjson.JSONObject

/**
 * 敏感请求参数（账号、手机号、验证码、证件）的打包：startEncrypte() 开始，put 逐个加入，build() 得到作为
 * "data" 参数发送的文本。参数加密用的密钥和算法在服务端约定，不在本源码中，这里按 JSON 文本发送。
 */
class EnClient private constructor() {

    class Builder internal constructor() {
        private val params = JSONObject(true)

        fun put(key: String, value: String?): Builder {
            // A repeated key replaces the value but keeps its first position.
            params[key] = value
            return this
        }

        fun build(): String = params.toJSONString()
    }

    fun startEncrypte(): Builder = Builder()

    companion object {
        private val INSTANCE = EnClient()

        fun instance(): EnClient = INSTANCE
    }
}
