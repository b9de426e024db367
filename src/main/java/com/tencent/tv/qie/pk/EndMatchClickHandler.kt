/*
 * Click function that shows a confirm-stop dialog asking whether to end the match and passes the
 * answer to EndMatchDialogListener.
 */
package com.tencent.tv.qie.pk

import android.view.View

class EndMatchClickHandler(val helper: PkControllerHelper) : (View) -> Unit {
    override fun invoke(it: View) {
        val dialogListener = EndMatchDialogListener(this)
        helper.showConfirmStopDialog("确定结束比赛吗?",
                "确定", "取消",
                dialogListener)
    }
}
