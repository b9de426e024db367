/*
 * Handles the two buttons of the network-error dialog built by ErrorDialogTask, using the fragment
 * and request values that task captured. Quitting reports an event and passes token, order number,
 * message and sign to reloadFlashResult; retrying dismisses the dialog, reports an event, marks
 * the fragment as retrying, sets view state 2 and restarts the flash check, in that order.
 */
package com.tencent.cloud.huiyansdk.ui.fragment;

import com.tencent.cloud.huiyansdkface.facelight.common.KycWaSDK;
import com.tencent.cloud.huiyansdkface.facelight.ui.widget.TipDialog;
import com.tencent.cloud.huiyansdkface.normal.tools.WLogger;

class DialogActionListener implements TipDialog.OnButtonClickListener {
    /**
     * Source of the fragment and the request values used by both buttons.
     */
    final ErrorDialogTask task;

    public DialogActionListener(ErrorDialogTask errorDialogTask) {
        this.task = errorDialogTask;
    }

    @Override // com.tencent.cloud.huiyansdkface.facelight.ui.widget.TipDialog.OnButtonClickListener
    public void onNegativeClick() {
        KycWaSDK.getInstance().trackCustomKVEvent(this.task.fragment.getActivity(), "facepage_get_flash_res_quit", null, null);
        FlashResultFragment.reloadFlashResult(this.task.fragment, this.task.token, this.task.orderNo, this.task.message, this.task.sign);
    }

    @Override // com.tencent.cloud.huiyansdkface.facelight.ui.widget.TipDialog.OnButtonClickListener
    public void onPositiveClick() {
        WLogger.d(FlashResultFragment.getLogTag(), "click try again");
        // The dialog reference may have been cleared, so it is checked before dismissing.
        if (FlashResultFragment.getErrorDialog(this.task.fragment) != null) {
            FlashResultFragment.getErrorDialog(this.task.fragment).dismiss();
        }
        KycWaSDK.getInstance().trackCustomKVEvent(this.task.fragment.getActivity(), "facepage_get_flash_res_retry", null, null);
        // The retrying flag is set before the state change and restart so that both already see
        // it.
        FlashResultFragment.setRetrying(this.task.fragment, true);
        FlashResultFragment.getViewStateController(this.task.fragment).setState(2);
        FlashResultFragment.restartFlashCheck(this.task.fragment);
    }
}
