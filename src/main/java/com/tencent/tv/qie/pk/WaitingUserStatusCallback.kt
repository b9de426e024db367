package com.tencent.tv.qie.pk

/**
 * Whatever watches the players' connection state for the PK screen; it names the controller that
 * WaitingUserStatusDialogListener tears down when the anchor stops after a lost connection.
 */
interface WaitingUserStatusCallback {
    val helper: PkControllerHelper
}
