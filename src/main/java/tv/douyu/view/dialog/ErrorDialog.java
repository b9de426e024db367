/*
 * Shows a fixed-layout error dialog offering two ways forward, password recovery or third-party
 * login, and reports the user's choice through an optional EventCallBack. The content and button
 * listeners are set in onCreate, and each button dismisses the dialog before calling back.
 */
package tv.douyu.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.tencent.tv.qie.util.DisPlayUtil;

import tv.douyu.base.R;

public class ErrorDialog extends Dialog {

    /**
     * May stay null; button taps then only dismiss the dialog.
     */
    private EventCallBack eventCallBack;

    public ErrorDialog(@NonNull Context context) {
        super(context, R.style.error_dialog);
    }

    public ErrorDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    /**
     * Can be called before or after show, since the listener reads the field at click time.
     */
    public void setEventCallBack(EventCallBack eventCallBack) {
        this.eventCallBack = eventCallBack;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setContentView(com.tencent.tv.qie.R.layout.error_dialog_view);
        OnClickListener listener = new OnClickListener();
        window.findViewById(com.tencent.tv.qie.R.id.forget_password_btn).setOnClickListener(listener);
        window.findViewById(com.tencent.tv.qie.R.id.third_party_login_btn).setOnClickListener(listener);
        // Width is screen width minus 30 dp: at 1080 px and density 3 the dialog is 1080 - 90 =
        // 990 px wide, and its height follows the content.
        window.setLayout(DisPlayUtil.getScreenWidth(getContext()) - (int) (30 * DisPlayUtil.getDensity(getContext())), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * One instance serves both buttons and branches on the clicked view's id.
     */
    private class OnClickListener implements android.view.View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case com.tencent.tv.qie.R.id.forget_password_btn:
                    dismiss();
                    if (eventCallBack != null) {
                        eventCallBack.findPassword();
                    }
                    break;

                case com.tencent.tv.qie.R.id.third_party_login_btn:
                    dismiss();
                    if (eventCallBack != null) {
                        eventCallBack.thirdPartLogin();
                    }
                    break;

                default:
                    break;
            }
        }
    }

    public interface EventCallBack {
        /**
         * 找回密码
         */
        void findPassword();

        /**
         * 第三方登录
         */
        void thirdPartLogin();

    }

}
