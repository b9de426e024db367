/*
 * Shows a login error dialog with two buttons, one for password recovery and one for third-party
 * login. A single click listener serves both buttons. Each click first dismisses the dialog and
 * then forwards to the EventCallBack set through setEventCallBack, if there is one. The callback
 * field is read at click time, so it can be set before or after show().
 */
package tv.douyu.login;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.tencent.tv.qie.user.R;
import com.tencent.tv.qie.util.DisPlayUtil;

public class ErrorDialog extends Dialog {
    public ErrorDialog(Context context) {
        // Uses the error_dialog style when the caller passes no theme.
        super(context, R.style.error_dialog);
    }

    public ErrorDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Without a window nothing is inflated and neither button gets a listener.
        if (null == window) {
            return;
        }
        // The content view must be set first, because the findViewById calls below search this
        // layout.
        window.setContentView(R.layout.error_dialog_view);
        View forgetPwdBtn = window.findViewById(R.id.forget_password_btn);
        // One listener instance is shared by both buttons and tells them apart by view id.
        OnClickListener onClickListener = new OnClickListener();
        forgetPwdBtn.setOnClickListener(onClickListener);
        window.findViewById(R.id.third_party_login_btn).setOnClickListener(onClickListener);

        // Screen width minus a 30dp margin, height wraps the content
        window.setLayout(DisPlayUtil.getScreenWidth(getContext()) - (int) (30 * DisPlayUtil.getDensity(getContext())),
                WindowManager.LayoutParams.WRAP_CONTENT);
    }

    private class OnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            // Clicks from any view other than the two buttons fall through and do nothing.
            if (id == R.id.forget_password_btn) {
                dismiss();
                // With no callback set, a click only closes the dialog.
                if (eventCallBack != null) {
                    eventCallBack.findPassword();
                }
            } else if (id == R.id.third_party_login_btn) {
                dismiss();
                if (eventCallBack != null) {
                    eventCallBack.thirdPartLogin();
                }
            }
        }
    }

    public interface EventCallBack {
        void findPassword();

        void thirdPartLogin();
    }

    /**
     * Starts as null until setEventCallBack is called; passing null again turns the forwarding
     * off.
     */
    private EventCallBack eventCallBack;

    public void setEventCallBack(EventCallBack eventCallBack) {
        this.eventCallBack = eventCallBack;
    }
}
