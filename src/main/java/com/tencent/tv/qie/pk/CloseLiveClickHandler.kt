/*
 * Click function that shows a confirm-stop dialog asking whether to close the live stream and
 * passes the answer to CloseLiveDialogListener.
 */
package com.tencent.tv.qie.pk

import android.view.View

class CloseLiveClickHandler(val helper: PkControllerHelper) : (View) -> Unit {
    override fun invoke(it: View) {
        val dialogListener = CloseLiveDialogListener(this)
        helper.showConfirmStopDialog("确定关闭直播吗?",
                "确定", "取消",
                dialogListener)
    }
}
