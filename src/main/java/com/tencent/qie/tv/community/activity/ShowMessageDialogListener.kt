/*
 * Reacts to the two buttons of the publish screen's message dialogs, where `type` picks the
 * dialog: 1 is the leave prompt, 2 is the running-upload prompt and 3 is the cancel-upload prompt.
 * Type 2's confirm stops the upload and opens a type 3 dialog, storing it in
 * `cancelMessageDialog`. From there, confirm restarts the upload of `videoPath` and cancel stops
 * it and clears both dialog references on the activity.
 */
package com.tencent.qie.tv.community.activity

import androidx.fragment.app.DialogFragment

import java.io.File
import java.util.ArrayList

import tv.douyu.base.view.CustomDialogFragment
import tv.douyu.misc.util.MediaBean

/**
 * `customDialogFragment` is the dialog this listener dismisses; it may be null, and then dismissal
 * is skipped.
 */
class ShowMessageDialogListener(val type:Int, val customDialogFragment: CustomDialogFragment?,val activity: PublishPostActivity):CustomDialogFragment.OnclickListener {
    override fun onSureClick() {

        when(type){
            1 -> {
                //取消投稿 sure-继续投稿
                customDialogFragment?.dismiss()
            }
            2 -> {
                //取消上传=>展示取消提示dialog
                activity.uploader?.cancelUpload(activity)
                // The new dialog is created with type 3, so its buttons come back to a listener of
                // type 3.
                activity?.cancelMessageDialog = activity?.showMessageDialog(CustomDialogFragment.instance, 3,"是否取消上传视频","","重新上传","确定", true, false, true)
            }
            3 -> {
                //取消上传=>取消dialog=>重新上传
                val mediaFiles = ArrayList<MediaBean>()
                mediaFiles.add(MediaBean(activity.videoPath))
                // Restarts the upload with a one-item list built from the same `videoPath`, using
                // the `"video"` kind and the activity's `business` value.
                activity.uploader?.bosTokenInfo(activity, File(activity.videoPath),mediaFiles,"video",activity.business)
                customDialogFragment?.dismiss()
            }
            else -> {
            }
        }
    }

    override fun onCancleClick() {
        when(type){
            // On the leave prompt, cancel closes the dialog and then the whole activity.
            1 -> {
                    customDialogFragment?.dismiss()
                    activity?.finish()
            }
            3 -> {
                //取消dialog=>重新上传=>停止上传
                activity?.uploader?.cancelUpload(activity)
                customDialogFragment?.dismiss()

                activity?.uploadDialogFragment?.dismiss()

                // Clearing these references after dismissal leaves the activity with no open
                // upload or cancel dialog.
                activity?.cancelMessageDialog = null
                activity?.uploadDialogFragment = null
            }
            else -> {
            }
        }
    }

}
