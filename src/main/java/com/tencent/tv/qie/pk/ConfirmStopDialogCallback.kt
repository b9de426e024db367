/*
 * Relays a MyAlertDialog's two button events to an optional AlertDialogInterface; each button
 * calls its matching callback first and then dismisses the dialog, so the callback runs while the
 * dialog is still showing.
 */
package com.tencent.tv.qie.pk

import tv.douyu.view.dialog.AlertDialogInterface
import tv.douyu.view.dialog.MyAlertDialog

class ConfirmStopDialogCallback :MyAlertDialog.EventCallBack{
    var callBack: AlertDialogInterface?=null
    var stopDialog: MyAlertDialog? = null

    constructor(callBack: AlertDialogInterface?, stopDialog: MyAlertDialog?) {
        this.callBack = callBack
        this.stopDialog = stopDialog
    }

    override fun positiveEvent() {
        if (callBack!=null){
            callBack?.onPositiveEvent()
        }
        stopDialog?.dismiss()
    }

    override fun negativeEvent() {
        if (callBack!=null){
            callBack?.onNegativeEvent()
        }
        stopDialog?.dismiss()
    }
}
