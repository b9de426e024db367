/*
 * Shows the app's dialogs and login jumps from one shared object. Each dialog is built and shown
 * at once; button callbacks record analytics events, open the binding, login or profile screens,
 * or dismiss. showGuessAwardDialog first asks the server for a number and shows its dialog only
 * when the reply arrives and the Activity is still open.
 */
package tv.douyu.misc.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.base.SoraApplication;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import tv.douyu.base.util.ToastUtils;
import tv.douyu.login.activity.LoginActivity;
import tv.douyu.model.bean.NumBean;
import tv.douyu.model.bean.PhoneCountryBean;
import com.tencent.tv.qie.net.retrofit.entity.HttpResult;
import tv.douyu.retrofit.http.HttpMethods;
import tv.douyu.retrofit.subscribers.HttpResponseListener;
import tv.douyu.retrofit.subscribers.RequestSubscriber;
import com.tencent.tv.qie.usercenter.user.activity.BindMobileActivity;
import com.tencent.tv.qie.usercenter.user.activity.UserInfoActivity;
import tv.douyu.view.dialog.CountrySelectDialog;
import tv.douyu.view.dialog.GuessAwardDialog;
import tv.douyu.view.dialog.MyAlertDialog;
import tv.douyu.view.dialog.MyCustomDialog;

public class DialogUtils {

    private static DialogUtils instance;
    private boolean hasShown = false;

    /**
     * Created on first use with no locking; later calls return the same object.
     */
    public static DialogUtils getInstance() {
        if (instance == null) {
            instance = new DialogUtils();
        }
        return instance;
    }

    public DialogUtils showPhoneBindDialog(final Context context) {
        new MyCustomDialog.Builder(context)
                .setTitle(context.getString(R.string.register_success))
                .setMessage(context.getString(R.string.should_bind_mobile_to_send_danmu))
                .setPositiveButton(context.getString(R.string.mobile_bind_now),
                        (dialog, which) -> {
                            // Records the choice under the bind_phone_selected event, with the
                            // button's label as the value; the negative button below does the same
                            // with its own label.
                            MobclickAgent.onEvent(SoraApplication.getInstance(), "bind_phone_selected", context.getString(R.string.mobile_bind_now));
                            context.startActivity(new Intent(context, BindMobileActivity.class));
                            dialog.dismiss();
                        }
                )
                .setNegativeButton(context.getString(R.string.tell_later), (dialog, which) -> {
                    MobclickAgent.onEvent(SoraApplication.getInstance(), "bind_phone_selected", context.getString(R.string.tell_later));
                    dialog.dismiss();
                })
                .create().show();

        // Returns the shared instance, not this, so calls can be chained on it.
        return instance;
    }

    public DialogUtils showCountrySelectDialog(Context context, List<PhoneCountryBean> data, int type) {
        new CountrySelectDialog.Builder(context, data, type)
                .create().show();

        return instance;
    }


    /**
     * 弹出对话框
     * 右侧点击事件跳转登陆页或者填写资料页
     * @param context
     * @param message
     * @param positiveMsg
     * @param negativeMsg
     */
    public void promptDialog(final Context context, String message, String positiveMsg, String negativeMsg, String form) {
        MyAlertDialog dialog = new MyAlertDialog(context);
        dialog.setMessage(message);
        dialog.setPositiveBtn(positiveMsg);
        dialog.setNegativeBtn(negativeMsg);
        dialog.setEventCallBack(new MyAlertDialog.EventCallBack() {
            @Override
            public void positiveEvent() {
                // Only when LoginActivity.jump returns false is the profile screen opened; context
                // must be an Activity for the cast below, and this button does not dismiss the
                // dialog.
                if (!LoginActivity.jump(form)) {
                    Intent intent = new Intent(context, UserInfoActivity.class);
                    SwitchUtil.startActivity((Activity) context, intent);
                }
            }

            @Override
            public void negativeEvent() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 跳转登陆页面
     * @param form
     */
    public void showLoginDialog(String form) {
        LoginActivity.jump(form);
    }

    /**
     * 跳转登陆页面
     * @param context
     * @param currentLayoutMode
     */
    public void showDefinitionLoginDialog(Context context, int currentLayoutMode) {
        // The context argument is not used; the current layout mode travels to the login flow as
        // the playing_layout extra, with the source label passed as the form.
        LoginActivity.jump("清晰度切换", new Intent().putExtra("playing_layout", currentLayoutMode));
    }

    public void showGuessAwardDialog(Context context, LifecycleProvider<FragmentEvent> fragmentEventLifecycleProvider) {
        RequestSubscriber<HttpResult<NumBean>> subscriber = new RequestSubscriber<>(new HttpResponseListener<NumBean>() {
            @Override
            public void onSuccess(NumBean numBean) {
                // The reply may arrive after the screen has closed, so the dialog is shown only
                // while the Activity is still running; context must be an Activity for this cast.
                if (context != null && !((Activity) context).isFinishing()) {
                    GuessAwardDialog awardDialog = new GuessAwardDialog(context);
                    awardDialog.setNum(numBean.getNum());
                    awardDialog.show();
                }
            }

            @Override
            public void onError(String s) {
                ToastUtils.getInstance().toast(s);
            }
        });
        // Ties the request to the fragment's lifecycle through the given provider.
        subscriber.setFragmentProvider(fragmentEventLifecycleProvider);
        HttpMethods.getInstance().getGuessCoinSupplyNum(subscriber);
    }
}
