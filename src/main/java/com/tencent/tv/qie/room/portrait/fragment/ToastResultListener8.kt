/*
 * Handles a request reply for the dialog: failure toasts the server message, and success with
 * error code 0 toasts the caller's message and dismisses the dialog.
 */
package com.tencent.tv.qie.room.portrait.fragment

import com.tencent.tv.qie.net.QieHttpResultListener
import com.tencent.tv.qie.net.QieResult
import kotlin.jvm.internal.Ref
import tv.douyu.base.util.ToastUtils

class ToastResultListener8(
    private val showToastMsg: Ref.ObjectRef<String>,
    private val dialog: AnchorManagerChangeDialog
) : QieHttpResultListener<QieResult<String>>() {

    override fun onFailure(code: Int, msg: String?) {
        super.onFailure(code, msg)
        ToastUtils.getInstance().toast(msg)
    }

    override fun onQieSuccess(result: QieResult<String>) {
        if (result.error == 0) {
            // showToastMsg.element is read only when the reply succeeds, so later updates to the
            // Ref by the caller take effect.
            ToastUtils.getInstance().toast(showToastMsg.element)
            dialog.dismissAllowingStateLoss()
        }
    }
}
