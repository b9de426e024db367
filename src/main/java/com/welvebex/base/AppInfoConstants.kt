/*
 * Groups shared string constants in a companion object: a log tag, an app ID and secret value per
 * platform, and the key names provider, openId and accessToken.
 */
package com.welvebex.base

class AppInfoConstants {
    companion object {
        const val TAG: String = "yd"

        const val WX_APP_ID = "WX_APP_ID_PLACEHOLDER"
        const val WX_SECRET = "WX_SECRET_PLACEHOLDER"
        const val QQ_APP_ID = "QQ_APP_ID_PLACEHOLDER"
        const val QQ_SECRET = "QQ_SECRET_PLACEHOLDER"
        const val WB_APP_ID = "WB_APP_ID_PLACEHOLDER"
        const val WB_SECRET = "WB_SECRET_PLACEHOLDER"

        const val provider = "provider"
        const val openId = "openId"
        const val accessToken = "accessToken"
    }
}
