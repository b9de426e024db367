/*
 * Handles the report and delete items of a post's bottom menu by forwarding them to the owning
 * AnchorDynamicFragment's view model, but only after jumpLogin returns true.
 */
package com.tencent.tv.qie.dynamic.fragment

import com.tencent.tv.qie.dynamic.bean.TimeLineListBean

import tv.douyu.view.dialog.QieBottomToolsDialog

class DynamicMenuListener(private val fragment: AnchorDynamicFragment, private val item: TimeLineListBean?,
                          private val position: Int): QieBottomToolsDialog.OnFunctionClickListener {

    override fun onFuncClick(s: String?) {
        if (s == "举报") {
            if (fragment.jumpLogin()) {
                // The !! throws when item or its tid is null.
                fragment.mViewModel.jubao(item?.tid!!, "1")
            }
        } else if (s == "删除") {
            if (fragment.jumpLogin()) {
                // The row position and the progress HUD are set before the removal request is
                // sent.
                fragment.operationPos = position
                fragment.mKPHUD.show()
                fragment.mViewModel.removeDynamic(item?.tid!!)
            }
        }
    }
}
