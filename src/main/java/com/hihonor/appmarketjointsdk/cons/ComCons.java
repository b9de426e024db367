package com.hihonor.appmarketjointsdk.cons;

import com.hihonor.appmarketjointsdk.androidx.annotation.Keep;

/**
 * Keep: Some methods and classes need to be prevented from shrinking, obfuscation, optimization
 * <p>
 * sdk 全局变量
 */
@Keep
public interface ComCons {
    /**
     * SDK版本名称
     */
    String SDK_VERSION_NAME = "2.0.8.301";

    /**
     * SDK版本号
     */
    int SDK_VERSION_CODE = 20008301;

    /**
     * 插件名称
     */
    String PLUGIN_NAME = "hihonor_gcjointsdk.img";

    /**
     * 是否使用宿主资源
     */
     String PARAM_USE_HOST_RESOURCES = "USE_HOST_RESOURCES";

    /**
     * 游戏平台的插件Key
     */
    String PARAM_PLUGIN_NAME = "PLUGIN_NAME";

    /**
     * 游戏平台的扩展ClassName
     */
    String PARAM_LAUNCH_COMPONENT = "LAUNCH_COMPONENT";

    /**
     * 插件的标准模板：Activity
     */
     String PARAM_COMM_ACT_NAME = "PARAM_COMM_ACT_NAME";

    /**
     * 标准模板：代理Activity
     */
    String SDK_STAND_MODEL_PROXY_ACTIVITY_NAME = "com.hihonor.appmarketjointsdk.sdk.proxy.activity.HonorStandardProxyActivity";

    /**
     * 标准模板：返回代理Activity
     */
    String SDK_STAND_MODEL_BACK_PROXY_ACTIVITY_NAME = "com.hihonor.appmarketjointsdk.sdk.proxy.activity.HonorStandardBackProxyActivity";

    /**
     * dialog的标准模板
     */
    String DIALOG_TYPE = "DIALOG_TYPE";

    /**
     * 应用市场用户隐私同意弹窗
     */
    int APP_MARKET_PRIVACY = 1;
}
