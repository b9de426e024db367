/*
 * Exception carrying a server-side data request error message.
 */
package com.tencent.tv.qie.net.api;

/**
 数据请求服务器出错异常
 */
public class ApiErrorException extends Throwable {
    public ApiErrorException(String message) {
        super(message);
    }
}
