/*
 * Applies the value chosen in the shikan select dialog to RecorderPaySettingActivity: 1 shows "是"
 * and reveals the duration row and its divider, while any other value shows "否" and hides both.
 */
package com.tencent.tv.qie.live.info.activity

import android.view.View
import com.tencent.tv.qie.live.info.fragment.RecorderPayLiveShikanSelectDialog

class ShikanModelListener(val activity:RecorderPaySettingActivity) : RecorderPayLiveShikanSelectDialog.ModelSelectListener {
    override fun onModelSelect(model: Int) {
        activity.tv_shikan.text = if (model == 1) "是" else "否"
        // Stores the raw number as text, so 1 becomes "1" and 0 becomes "0".
        activity.mAllow = model.toString()
        if (model == 1) {
            activity.ll_duration.visibility = View.VISIBLE
            activity.line5.visibility = View.VISIBLE
        } else {
            activity.ll_duration.visibility = View.GONE
            activity.line5.visibility = View.GONE
        }
    }
}
