/*
 * Handles the reply to a category change: a failure toasts the server message, and a success
 * toasts a fixed message and closes the dialog.
 */
package com.tencent.tv.qie.room.portrait.fragment

import com.tencent.tv.qie.net.QieHttpResultListener
import com.tencent.tv.qie.net.QieResult
import tv.douyu.base.util.ToastUtils

class CategoryChangeResultListener(
    private val dialog: AnchorManagerChangeDialog
) : QieHttpResultListener<QieResult<String>>() {

    override fun onFailure(code: Int, msg: String?) {
        super.onFailure(code, msg)
        ToastUtils.getInstance().toast(msg)
    }

    override fun onQieSuccess(result: QieResult<String>) {
        // Only error code 0 counts as success; any other code leaves the dialog open and shows no
        // toast from this class.
        if (result.error == 0) {
            ToastUtils.getInstance().toast("修改分类成功")
            dialog.dismissAllowingStateLoss()
        }
    }
}
