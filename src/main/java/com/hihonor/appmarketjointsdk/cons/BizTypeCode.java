package com.hihonor.appmarketjointsdk.cons;

/**
 * sdk基础能力业务类型
 */
public class BizTypeCode {

    /** 上报游戏事件 */
    public static final int TYPE_REPORT_EVENT = 5000;

    /** 游戏初始化 */
    public static final int TYPE_INIT = 5001;

    /** 游戏登录 */
    public static final int TYPE_LOGIN = 5101;

    /** 用户取消账号授权 */
    public static final int TYPE_LOGIN_AUTH_CANCEL = 5102;

    /**
     * 获取账号信息
     */
    public static final int TYPE_GET_ACCOUNT_INFO = 5103;

    /**
     * 游戏登录状态
     */
    public static final int TYPE_IS_LOGIN = 5104;

    /**
     * 游戏登出
     */
    public static final int TYPE_LOGIN_OUT = 5105;

    /**
     * 设置游戏用户的隐私协议同意状态
     */
    public static final int TYPE_SET_USER_PRIVACY = 5200;

    /**
     * 查询用户的隐私协议同意状态
     */
    public static final int TYPE_CHECK_USER_PRIVACY = 5201;
}
