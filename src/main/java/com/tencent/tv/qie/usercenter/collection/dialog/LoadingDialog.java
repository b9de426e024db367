/*
 * Shows a progress dialog that swaps in a custom layout holding a message text, and a touch
 * outside does not close it. The three showProgressDialog overloads, taking a default message, a
 * string resource or a literal, all end in the String version.
 */
package com.tencent.tv.qie.usercenter.collection.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.tv.qie.R;

public class LoadingDialog extends ProgressDialog {

    private TextView mm_progress_dialog_msg;
    private View view_progress;

    /**
     * Private, so outside code uses the one-argument constructor with its fixed theme.
     */
    private LoadingDialog(Context context, int theme) {
        super(context, theme);
        setProgressStyle(R.style.MyDialogStyle);
        initView(context);
        setCanceledOnTouchOutside(false);
    }

    public LoadingDialog(Context context) {
        this(context, R.style.error_dialog);
    }

    /**
     * Inflated with no parent; it gets its layout params from the dialog window once set as
     * content.
     */
    private void initView(Context context) {
        view_progress = LayoutInflater.from(context).inflate(R.layout.mm_progress_dialog, null);
        mm_progress_dialog_msg = (TextView) view_progress.findViewById(R.id.mm_progress_dialog_msg);
    }

    public void showProgressDialog() {
        String msg = "数据加载中，请稍候......";
        showProgressDialog(msg);
    }

    public void showProgressDialog(int msgId) {
        String msg = getContext().getResources().getString(msgId);
        showProgressDialog(msg);
    }

    public void showProgressDialog(String msg) {
        mm_progress_dialog_msg.setText(msg);
        setIndeterminate(true);
        setCancelable(true);
        // show() must come first so the dialog creates its default progress layout, which
        // setContentView then replaces with the custom view already holding the message.
        show();
        setContentView(view_progress);
    }

}
