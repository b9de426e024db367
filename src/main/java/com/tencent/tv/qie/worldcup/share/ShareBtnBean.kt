/*
 * Holds one share button's label, icon value and the Umeng platform it targets.
 */
package com.tencent.tv.qie.worldcup.share

import com.umeng.socialize.bean.SHARE_MEDIA

data class ShareBtnBean(var name: String, var icon: Int, var shareMedia: SHARE_MEDIA)
