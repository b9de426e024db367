/*
 * Declares the callbacks a share view exposes: a prepared key per platform, an integer outcome
 * code, loading toggles, toasts and dismissal.
 */
package com.tencent.tv.qie.worldcup.share

import com.umeng.socialize.bean.SHARE_MEDIA

interface IShareView {

    companion object {
        /**
         * Consecutive codes 0 through 5, matching the integer passed to onShare.
         */
        val SHARE_SUCCESS = 0
        val SHARE_FAILED = SHARE_SUCCESS + 1
        val SHARE_CANALE = SHARE_FAILED + 1
        val AUTH_SUCCESS = SHARE_CANALE + 1
        val AUTH_FAILED = AUTH_SUCCESS + 1
        val AUTH_CANCLE = AUTH_FAILED + 1

    }

    fun onSharePrepared(result: String, share_MEDIA: SHARE_MEDIA)

    fun onShare(code: Int)

    fun showLoading()

    fun dismissLoading()

    fun toast(msg: String)

    fun dismiss()


}
