/*
 * Server error codes (expired timestamp or token, room states), held as strings so they are
 * compared as text, plus a local exception code and its fallback message.
 */
package tv.douyu.misc.util;

/**
 * 
 * @desc 错误定义
 *
 */
public class ErrorCode {
    public static final String API_TIMESTAMP_OVERDUE = "1003";//时间戳过期
    public static final String API_TOKEN_OVERDUE = "903";//token过期


    public static final String API_ROOM_INFO_INVALID = "101";//房间数据无效
    public static final String API_ROOM_NO_ACTIVATE = "102";//房间未激活
    public static final String API_ROOM_UNKNOW_MSG = "103";//未能识别的服务器信息
    public static final String API_ROOM_NOT_LOGIN = "107";//用户未登录
    public static final String API_ROOM_NOT_BUY = "108";//用户未购买
    public static final String API_ROOM_IS_CLOSE  = "109";//房间已关闭


    //异常
    public static final String ERROR_EXCEPTION = "-12343";//系统异常

    public static final String ERROR_JSON_EXCEPTION_MSG = "服务器异常 稍后请重新尝试";//系统异常
}
