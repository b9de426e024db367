package com.tencent.tv.qie.net.retrofit.entity;

import com.tencent.tv.qie.net.QieResult;

/**
 * Retrofit 接口的返回结构，与 QieResult 相同：{"error": int, "msg": "...", "data": T}。
 */
public class HttpResult<T> extends QieResult<T> {
}
