/*
 * Handles the leave-page confirm dialog: cancel only closes it, while confirm closes it, cancels
 * the activity's postUploadModel upload if one exists, then finishes the activity.
 */
package com.tencent.tv.qie.upload.view

import tv.douyu.base.view.CustomDialogFragment

class UploadBackPressListener(
    private val customDialogFragment: CustomDialogFragment,
    private val activity: UploadVideoActivity
) : CustomDialogFragment.OnclickListener {
    override fun onCancleClick() {
        customDialogFragment.dismiss()
    }

    override fun onSureClick() {
        customDialogFragment.dismiss()
        activity.postUploadModel?.cancelUpload(activity)
        activity.finish()
    }
}
