/*
 * Registered as an ARouter provider, it lets other modules ask the login module to show a ban
 * notice. setData switches on an integer key. Key 1 unpacks an Activity and a message and calls
 * showBanDialog. That dialog's QQ customer-service button calls joinQQGroup, which tries to open
 * QQ through its URI scheme and reports the outcome through its return value and a toast.
 */
package tv.douyu.login.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tencent.tv.qie.base.BaseObjectProvider;
import com.tencent.tv.qie.user.R;

import tv.douyu.base.util.ToastUtils;
import tv.douyu.view.dialog.MyAlertDialog;

/**
 * 处理登录模块的提供数据
 */
@Route(path = "/user/login_provider")
public class LoginProvider extends BaseObjectProvider {

    /**
     * 跳转QQ加群
     */
    public static boolean joinQQGroup(final Activity activity, String key) {
        // The Intent has no component, only data, so the system resolves whichever installed app
        // handles that URI scheme.
        Intent intent = new Intent();
        // The key is appended as is, without encoding, as the final query value of a fixed QQ
        // open-SDK URI.
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D"
                + key));
        // startActivity throws when no installed app handles the scheme; that case is caught,
        // turned into a toast, and returns false.
        try {
            activity.startActivity(intent);
            return true;
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
            ToastUtils.getInstance().toast(activity.getString(R.string.accounts_qq_unstall));
            return false;
        }
    }


    /**
     * 显示被禁用的提示对话框
     */
    public static void showBanDialog(final Activity activity, String msg) {

        String qq_title = activity.getString(R.string.dialog_service_qq);
        String msg_title = activity.getString(R.string.i_know);
        MyAlertDialog msgDialog = new MyAlertDialog(activity);
        msgDialog.setMessage(msg);
        msgDialog.setPositiveBtn(qq_title);
        msgDialog.setNegativeBtn(msg_title);
        msgDialog.setEventCallBack(new MyAlertDialog.EventCallBack() {

            @Override
            public void positiveEvent() {
                // The boolean result is not checked; a failure shows only the toast from
                // joinQQGroup.
                joinQQGroup(activity,"YOUR_QQ_GROUP_KEY");
            }

            @Override
            public void negativeEvent() {

            }
        });
        // Showing a dialog on a finishing activity is skipped to avoid attaching to a window that
        // is going away.
        if (!activity.isFinishing()) {
            msgDialog.show();
        }
    }


    @Override
    @Nullable
    public Object setData(int key, @Nullable Object... args) {
        // Key 1 expects args[0] to be an Activity and args[1] a String; any other key does nothing
        // and returns null.
        switch (key) {//showBanDialog
            case 1:
                Activity activity = (Activity) args[0];
                String msg = (String) args[1];
                showBanDialog(activity,msg);
                return null;
        }
        return null;
    }

}
