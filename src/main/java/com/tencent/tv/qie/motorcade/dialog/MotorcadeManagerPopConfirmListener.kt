/*
 * Forwards the confirm button of a MotorcadeConfirmDialog to MotorcadeInfoDialog.commitQuit.
 * Cancel needs nothing beyond the confirm dialog's own dismissal.
 */
package com.tencent.tv.qie.motorcade.dialog

import android.view.View

class MotorcadeManagerPopConfirmListener(private val dialog: MotorcadeInfoDialog) :
    MotorcadeConfirmDialog.OnConfirmDialogClickListener {
    override fun onConfirmClick(view: View) {
        dialog.commitQuit()
    }

    override fun onCancelClick(view: View) {
    }

}
