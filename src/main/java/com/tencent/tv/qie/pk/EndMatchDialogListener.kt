/*
 * Answers the end-match dialog: onNegativeEvent shows mKPHUD, stops the push stream, ends the
 * match by matchId and sends one leave request for each joined user, while onPositiveEvent does
 * nothing.
 */
package com.tencent.tv.qie.pk

import tv.douyu.view.dialog.AlertDialogInterface

class EndMatchDialogListener(private val handler: EndMatchClickHandler) : AlertDialogInterface {
    private val helper get() = handler.helper

    override fun onNegativeEvent() {
        helper.mKPHUD.show()
        helper.mPushStreamingLiveProcessor?.stopPushStreaming()

        // A null bean, pkRules or matchId skips endMatch.
        helper.mGamePkInfoBean?.pkRules?.matchId?.let {
            helper.mViewModel.endMatch(it)
        }

        // A null bean or joinUserList skips the leave requests.
        helper.mGamePkInfoBean?.joinUserList?.forEach { item ->
            helper.mGamePkInfoBean?.pkRules?.matchId?.let {
                helper.mViewModel.userLeave(it, "${item?.uid}")
            }
        }
    }

    override fun onPositiveEvent() {
    }
}
