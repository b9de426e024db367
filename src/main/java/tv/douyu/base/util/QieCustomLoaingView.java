/*
 * Builds a loading dialog in code: a vertical, centered column with a spinner and an optional
 * white message, on a transparent window background. getInstance returns a new object on each
 * call, so each chain of getInstance().create(...) holds its own dialog. show and dismiss act only
 * when a dialog exists and is in the opposite state, so repeated calls do nothing.
 */
package tv.douyu.base.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中对话框：getInstance().create(context[, message]) 得到一个新的对话框，show()/dismiss() 显示和关闭。
 */
public class QieCustomLoaingView {

    /**
     * Null until create runs; show, dismiss and isShowing all treat null as not shown.
     */
    private Dialog mProgressDialog;

    public static QieCustomLoaingView getInstance() {
        // A new instance each time, so dismissing one object never closes a dialog created through
        // another.
        return new QieCustomLoaingView();
    }

    public QieCustomLoaingView create(Context context) {
        return create(context, null);
    }

    public QieCustomLoaingView create(Context context, String message) {
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.addView(new ProgressBar(context));
        // A null or empty message adds no text view, which leaves only the spinner.
        if (!TextUtils.isEmpty(message)) {
            TextView text = new TextView(context);
            text.setText(message);
            text.setTextColor(Color.WHITE);
            content.addView(text);
        }
        mProgressDialog = new Dialog(context);
        mProgressDialog.setContentView(content);
        // Back presses and outside taps do not close it; only dismiss does.
        mProgressDialog.setCancelable(false);
        if (mProgressDialog.getWindow() != null) {
            mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return this;
    }

    public void show() {
        if (mProgressDialog != null && !mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    public void dismiss() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    public boolean isShowing() {
        return mProgressDialog != null && mProgressDialog.isShowing();
    }
}
