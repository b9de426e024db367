/*
 * Holds a single lazily created manager and, on request, shows a forbid dialog fragment over the
 * current activity. It passes the dialog type in the arguments bundle under the key type and hands
 * the caller's listener to the dialog.
 */
package com.tencent.qie.tv.community.util

import android.os.Bundle

import androidx.fragment.app.FragmentActivity

import com.tencent.qie.tv.community.dialog.CommunityForbidDialog
import com.tencent.tv.qie.util.QieActivityManager

class CommunityDialogManager {
    companion object {
        private val lazyInstance: CommunityDialogManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED, { createInstance() })
        private fun createInstance(): CommunityDialogManager {
            return CommunityDialogManager()
        }

        val instance: CommunityDialogManager
            get() = lazyInstance
    }

    /**
     * 显示禁言弹窗
     *
     * @param type 弹窗类型
     * @param listener 监听
     */
     fun showForbidDialog(type: Int, listener: ((gid: String,duration: Int) -> Unit)) {
        val dialogFragment = CommunityForbidDialog()
        val bundle = Bundle()
        bundle.putInt("type", type)
        dialogFragment.arguments = bundle
        dialogFragment.setManageListener(listener)
        val currentActivity = QieActivityManager.getInstance().currentActivity()
        // The current activity must be a FragmentActivity, or the cast throws before anything is
        // shown.
        dialogFragment.show((currentActivity as FragmentActivity).supportFragmentManager, "forbid_dialog")
    }
}
