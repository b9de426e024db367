// Stand-in for the WeBank face SDK's two-button dialog (com.webank.wbcloudfaceverify2.ui.component):
// a plain AlertDialog; the left/confirm button is the positive one, right/cancel the negative one.
package com.webank.wbcloudfaceverify2.ui.component;

import android.app.AlertDialog;
import android.content.Context;

public class ConfirmDialog {
    public abstract static class DialogListener {
        public void onLeftButtonClick() {
        }

        public void onRightButtonClick() {
        }

        public void onConfirm() {
        }

        public void onCancel() {
        }
    }

    private final Context context;
    private String title;
    private String content;
    private String leftText;
    private String rightText;
    private DialogListener listener;
    private AlertDialog dialog;

    public ConfirmDialog(Context context) {
        this.context = context;
    }

    public ConfirmDialog setTitleText(String title) { this.title = title; return this; }

    public ConfirmDialog setContentText(String content) { this.content = content; return this; }

    public ConfirmDialog setLeftButtonText(String text) { leftText = text; return this; }

    public ConfirmDialog setRightButtonText(String text) { rightText = text; return this; }

    public ConfirmDialog setTitle(String title) { return setTitleText(title); }

    public ConfirmDialog setMessage(String message) { return setContentText(message); }

    public ConfirmDialog setConfirmText(String text) { return setLeftButtonText(text); }

    public ConfirmDialog setCancelText(String text) { return setRightButtonText(text); }

    public void setDialogListener(DialogListener listener) { this.listener = listener; }

    public void show() {
        if (dialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(content).setCancelable(false)
                    .setPositiveButton(leftText, (d, w) -> {
                        if (listener != null) {
                            listener.onLeftButtonClick();
                            listener.onConfirm();
                        }
                    });
            if (rightText != null) {
                builder.setNegativeButton(rightText, (d, w) -> {
                    if (listener != null) {
                        listener.onRightButtonClick();
                        listener.onCancel();
                    }
                });
            }
            dialog = builder.create();
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
