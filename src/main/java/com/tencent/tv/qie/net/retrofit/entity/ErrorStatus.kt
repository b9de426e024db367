/*
 * Carries a numeric error code and an optional message that defaults to null.
 */
package com.tencent.tv.qie.net.retrofit.entity

data class  ErrorStatus(
    val errorCode: Int,
    val errorMessage: String? = null
)
