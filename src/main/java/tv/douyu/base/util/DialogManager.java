/*
 * Builds and shows the app's dialogs: a permission prompt that opens the system app-details
 * settings page, progress-style loading dialogs, a phone-binding prompt that routes to the
 * bind-mobile page, and a generic two-button tips dialog. Methods that take no Activity attach
 * their dialog to whatever QieActivityManager reports as the current activity, so they are meant
 * to be called while an activity is in front. The bind-phone overloads all funnel into the
 * Activity-taking version, and the loading dialog is returned so callers can dismiss it later.
 * Instance methods are reached through a lazily created shared instance.
 */
package tv.douyu.base.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.provider.Settings;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.tv.qie.ui.R;
import com.tencent.tv.qie.util.QieActivityManager;

import org.jetbrains.annotations.NotNull;

import tv.douyu.view.dialog.MyAlertDialog;

public class DialogManager {
    public static DialogManager instance;

    /**
     * Creates the shared instance on the first call and hands back that same object on later
     * calls.
     */
    public static DialogManager getInstance() {
        if (instance == null) {
            synchronized (DialogManager.class) {
                instance = new DialogManager();
            }
        }
        return instance;
    }

    /**
     * The positive button sends the user to this package's details page in system settings, and
     * the negative button only closes the dialog; the dialog is returned already showing.
     */
    public static MyAlertDialog showDialogMessage(final Activity activity, String msg, String okTxt, String cancelTxt) {
        final MyAlertDialog dialog = new MyAlertDialog(activity);
        dialog.setMessage(msg);
        dialog.setPositiveBtn(okTxt);
        dialog.setNegativeBtn(cancelTxt);
        dialog.setEventCallBack(new MyAlertDialog.EventCallBack() {

            @Override
            public void positiveEvent() {
                // 通过跳转权限设置页面
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.getPackageName()));
                // Request code 1000 is what the activity receives in onActivityResult when the
                // user comes back from the settings page.
                activity.startActivityForResult(intent, 1000);
                dialog.dismiss();
            }

            @Override
            public void negativeEvent() {
                dialog.dismiss();
            }
        });
        // With cancel disabled, the back key cannot close this prompt, so one of the two buttons
        // has to be pressed.
        dialog.setCancelable(false);
        dialog.show();
        return dialog;

    }

    /**
     * Builds the progress dialog on the current activity without showing it. The cancelable flag
     * governs only the back key, because touches outside never cancel, and a cancel also dismisses
     * the dialog.
     */
    public SweetAlertDialog newLoadingDialog(Boolean cancelable) {
        Activity activity = QieActivityManager.getInstance().currentActivity();
        SweetAlertDialog pDialog = new SweetAlertDialog(activity, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        pDialog.setCancelable(cancelable);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setTitleText("加载中");
        pDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                pDialog.dismiss();
            }
        });

        return pDialog;
    }

    /**
     * Both buttons run the callback when one is given; the positive button first navigates to the
     * bind-mobile route with intent_flag 0, then runs it. Back cannot close the dialog.
     */
    public void showBindPhoneDialog(Activity activity, @NotNull String msg, kotlin.jvm.functions.Function0 callback){
        MyAlertDialog dialog = new MyAlertDialog(activity);
        dialog.setMessage(msg);
        dialog.setPositiveBtn(dialog.getContext().getApplicationContext().getString(R.string.dialog_bind_confirm));
        dialog.setNegativeBtn("取消");
        dialog.setCancelable(false);
        dialog.setEventCallBack(new MyAlertDialog.EventCallBack() {
            @Override
            public void negativeEvent() {
                if(callback!=null) callback.invoke();
            }

            @Override
            public void positiveEvent() {
                ARouter.getInstance().build("/app/bind_mobile")
                        .withInt("intent_flag",0)
                        .navigation();
                if(callback!=null) callback.invoke();
            }
        });
        dialog.show();
    }

    /**
     * Uses the activity currently in front as the dialog's host.
     */
    public void showBindPhoneDialog(@NotNull String msg, kotlin.jvm.functions.Function0 callback){
        Activity activity = QieActivityManager.getInstance().currentActivity();
        showBindPhoneDialog(activity,msg,callback);
    }

    public void showBindPhoneDialog(@NotNull String msg){
        showBindPhoneDialog(msg,null);
    }

    /**
     * The dialog is shown only when it reports an owner activity that is not finishing, and any
     * exception from show is printed rather than thrown. The dialog is returned either way, so the
     * caller can still call dismiss on it.
     */
    public SweetAlertDialog showLoading(Boolean cancelable) {
        SweetAlertDialog loading = newLoadingDialog(cancelable);
        try {
            if (loading.getOwnerActivity() != null && !loading.getOwnerActivity().isFinishing())
                loading.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return loading;
    }

    /**
     * The dialog is hosted by the current activity. The positive button runs the callback before
     * dismissing, and the negative button only dismisses.
     */
    public void showTipsDialog(String title,String tips, String okTxt,
                           String cancelTxt,kotlin.jvm.functions.Function0 callback){
        MyAlertDialog dialog = new MyAlertDialog(QieActivityManager.getInstance().currentActivity());
        dialog.setTitleText(title);
        dialog.setMessage(tips);
        dialog.setPositiveBtn(okTxt);
        dialog.setNegativeBtn(cancelTxt);
        dialog.setEventCallBack(new MyAlertDialog.EventCallBack(){

            @Override
            public void positiveEvent() {
                callback.invoke();
                dialog.dismiss();
            }

            @Override
            public void negativeEvent() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * A loading dialog that the back key cannot cancel.
     */
    public SweetAlertDialog showLoading() {
        return showLoading(false);
    }
}
