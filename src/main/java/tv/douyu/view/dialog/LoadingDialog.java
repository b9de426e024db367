/*
 * Progress dialog that shows a custom layout with its own message text; the layout is inflated
 * once in the constructor and reused by each showProgressDialog call.
 */
package tv.douyu.view.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import tv.douyu.base.R;

public class LoadingDialog extends ProgressDialog {

    private TextView messageView;
    private LayoutInflater inflater;
    private View contentView;

    public LoadingDialog(Context context) {
        this(context, R.style.error_dialog);
    }

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
        setProgressStyle(com.torvevia.task.R.style.MyDialogStyle);
        initView(context);
        // Touches outside never close it, though back still cancels because each show call sets it
        // cancelable.
        setCanceledOnTouchOutside(false);
    }


    private void initView(Context context) {
        inflater = LayoutInflater.from(context);
        contentView = inflater.inflate(com.tencent.tv.qie.R.layout.mm_progress_dialog, null);
        messageView = (TextView) contentView.findViewById(com.tencent.tv.qie.R.id.mm_progress_dialog_msg);
    }

    public void showProgressDialog() {
        // Uses a fixed default message.
        showProgressDialog("数据加载中，请稍候......");
    }

    public void showProgressDialog(int messageId) {
        showProgressDialog(getContext().getResources().getString(messageId));
    }

    public void showProgressDialog(String message) {
        messageView.setText(message);
        setIndeterminate(true);
        setCancelable(true);
        show();
        // Set after show, since show creates the dialog with ProgressDialog's own layout; setting
        // it afterwards replaces that layout with contentView.
        setContentView(contentView);
    }
}
