package com.hihonor.appmarketjointsdk.bean.init;

import com.hihonor.appmarketjointsdk.androidx.annotation.Keep;

/**
 * 初始化参数key
 */
@Keep
public interface ParamsKey {
    /**
     * 是否打印logcat日志：true/false
     */
    String KEY_ENABLE_LOG = "enableLog";

    /**
     * 应用ID
     */
    String KEY_APPID = "appId";

    /**
     * cpid
     */
    String KEY_CPID = "cpId";

    /**
     * CP云端地址
     */
    String KEY_CP_CLOUD_URL = "cpCloudUrl";

    /**
     * 是否重新拉起确认登录弹窗
     */
    String KEY_SHOW_CONFIRM_LOGIN_DIALOG = "showReconfirmLoginDialog";


    /**
     * 用户隐私是否已经同意 true：同意 false：不同意
     */
    String KEY_USER_PRIVACY_STATE = "userPrivacyState";
}
