/*
 * Closes the confirm dialog on either button; the positive button then also starts the upload
 * through the owning UploadVideoActivity.
 */
package com.tencent.tv.qie.upload.view

import tv.douyu.view.dialog.MyAlertDialog

class UploadAlertDialogListener(
    private val stopDialog: MyAlertDialog,
    private val activity: UploadVideoActivity
) : MyAlertDialog.EventCallBack {
    override fun negativeEvent() {
        stopDialog.dismiss()
    }

    override fun positiveEvent() {
        stopDialog.dismiss()
        activity.uploadVideo()
    }
}
