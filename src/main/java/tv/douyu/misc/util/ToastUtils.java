/*
 * Shows messages through one reused, custom-layout Toast centred on screen, or through a short
 * Snackbar. The constructor inflates the layout once. Each toast call then only changes the text
 * in contentView and shows the same Toast again. toastOnUiThread and showNewToast post their work
 * to the main looper, so callers on other threads can use them.
 */
package tv.douyu.misc.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.tv.qie.R;

import com.tencent.tv.qie.base.SoraApplication;

public class ToastUtils {

    private Toast currentToast;

    private View layoutView;

    private TextView contentView;

    private Handler handler;

    public ToastUtils(Context context){
        initViews(context);
    }

    private void initViews(Context mContext) {
        layoutView = LayoutInflater.from(mContext).inflate(R.layout.view_toast, null);
        contentView = (TextView) layoutView.findViewById(R.id.toast_content);

        // The Toast is built on the application context from SoraApplication, while the layout
        // comes from the context passed to the constructor.
        currentToast = new Toast(SoraApplication.getInstance());

        currentToast.setView(layoutView);
        currentToast.setGravity(Gravity.CENTER, 0, 0);
        handler = new Handler(Looper.getMainLooper());
    }

    public void showToast(CharSequence contentString, int duation) {
        // Null or empty text shows nothing. The resource-id overload treats an id of 0 the same
        // way.
        if (!TextUtils.isEmpty(contentString)) {
            contentView.setText(contentString);
            currentToast.setDuration(duation);
            currentToast.show();
        }
    }

    public void showToast(int contentId, int duation) {
        if (contentId != 0) {
            contentView.setText(contentId);
            currentToast.setDuration(duation);
            currentToast.show();
        }
    }

    public void showToast(View view, String snackBarStr) {
        if (!TextUtils.isEmpty(snackBarStr)) {
            // This overload does not use the shared Toast and always shows for LENGTH_SHORT.
            Snackbar.make(view, snackBarStr, Snackbar.LENGTH_SHORT).show();
        }
    }

    public void toast(String contentString) {
        showToast(contentString, Toast.LENGTH_SHORT);
    }

    public void toast(String contentString, int duation) {
        showToast(contentString, duation);
    }

    public void toast(int contentId) {
        showToast(contentId, Toast.LENGTH_SHORT);
    }

    public void toastBySnackbar(View view, String snackBarStr) {
        showToast(view, snackBarStr);
    }

    public void toastOnUiThread(final String toastStr) {
        // A new main-looper Handler is created here instead of reusing the field. Either way,
        // toast runs on the main thread whatever thread calls this.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                toast(toastStr);
            }
        });
    }

    /**
     * 取消当前Toast，延迟200ms后重新显示
     */
    public void showNewToast(final String info) {
        if (null != currentToast) {
            // Cancelling hides the toast currently showing. The new text then appears as a fresh
            // toast after the 200 ms delay, instead of replacing text while it is still on screen.
            currentToast.cancel();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The worker thread only schedules the work. The text change and show run on the
                // main looper through handler.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (this) {
                            contentView.setText(info);
                            currentToast.setDuration(Toast.LENGTH_SHORT);
                            currentToast.show();
                        }
                    }
                }, 200);
            }
        }).start();
    }


}
