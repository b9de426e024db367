/*
 * Defines int codes for how an ad responds when tapped, numbered 0 through 4, plus -1 for a type
 * not recognised.
 */
package com.kc.aw.lib.constants;

import com.qihoo.SdkProtected.OSETSDK.Keep;

/**
 * <p>InteractionType</p>
 *
 */
@Keep
public class InteractionType {

    /**
     * 下载应用
     */
    public static final int APP_DOWNLOAD = 0;

    /**
     * 落地页
     */
    public static final int LANDING_PAGE = 1;

    /**
     * 微信小程序
     */
    public static final int WECHAT_MINI_PROGRAM = 2;

    /**
     * 电话
     */
    public static final int PHONE_CALL = 3;

    /**
     * 仅展示
     */
    public static final int ONLY_SHOW = 4;

    /**
     * Negative, so it cannot collide with the non-negative codes above.
     */
    public static final int UNKNOWN = -1;

}
