/*
 * Builds and shows a network-error dialog with retry and quit buttons for FlashResultFragment, run
 * as a Runnable. The dialog references live on the fragment and are read and written through its
 * static accessors. When no error dialog exists yet, any notice and loading dialogs are dismissed
 * and cleared first, and a new dialog is built from the UI config strings and the captured
 * message. Button clicks go to a DialogActionListener that holds this task.
 */
package com.tencent.cloud.huiyansdk.ui.fragment;

import com.tencent.cloud.huiyansdkface.facelight.ui.widget.TipDialog;
import com.tencent.cloud.huiyansdkface.facelivesdk.R;
import com.tencent.cloud.huiyansdkface.normal.tools.WLogger;

class ErrorDialogTask implements Runnable {
    final FlashResultFragment fragment;
    final String    message;
    final String    orderNo;
    final String    sign;
    final String    token;

    /**
     * The arguments come in the order message, token, orderNo, sign, which differs from the order
     * the fields are declared in.
     */
    public ErrorDialogTask(FlashResultFragment flashResultFragment, String str, String str2, String str3, String str4) {
        this.fragment = flashResultFragment;
        this.message = str;
        this.token = str2;
        this.orderNo = str3;
        this.sign = str4;
    }

    @Override // java.lang.Runnable
    public void run() {
        // A fragment with no activity gets no dialog, and the run does nothing.
        if (this.fragment.getActivity() != null) {
            // An existing error dialog is reused as it is, so a later task's message does not
            // replace the shown text.
            if (FlashResultFragment.getErrorDialog(this.fragment) == null) {
                if (FlashResultFragment.getNoticeDialog(this.fragment) != null) {
                    FlashResultFragment.getNoticeDialog(this.fragment).dismiss();
                    FlashResultFragment.setNoticeDialog(this.fragment, (TipDialog) null);
                }
                if (FlashResultFragment.getLoadingDialog(this.fragment) != null) {
                    FlashResultFragment.getLoadingDialog(this.fragment).dismiss();
                    FlashResultFragment.setLoadingDialog(this.fragment, (TipDialog) null);
                }
                FlashResultFragment.setErrorDialog(this.fragment, new TipDialog(this.fragment.getActivity()).setTitle(FlashResultFragment.getUiConfig(this.fragment).getStrings().kyc_internet_error).setContent(this.message).setPositiveText(FlashResultFragment.getUiConfig(this.fragment).getStrings().kyc_try_again).setNegativeText(FlashResultFragment.getUiConfig(this.fragment).getStrings().kyc_no_more));
                // The dialog window gets a translucent background.
                FlashResultFragment.getErrorDialog(this.fragment).getWindow().setBackgroundDrawableResource(R.color.wbcf_translucent_background);
                FlashResultFragment.getErrorDialog(this.fragment).setOnButtonClickListener(new DialogActionListener(this));
            }
            // The activity is checked again, and a closing one is skipped, so no dialog window is
            // shown over an activity that is finishing.
            if (this.fragment.getActivity() != null && !this.fragment.getActivity().isFinishing()) {
                WLogger.d(FlashResultFragment.getLogTag(), "mDialog.show()");
                FlashResultFragment.getErrorDialog(this.fragment).show();
            }
        }
    }
}
