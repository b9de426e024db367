/*
 * Runs a Geetest captcha flow for one Activity. showLoading starts a background server check and
 * shows a cancellable progress dialog. When the check succeeds, openGtTest opens the captcha
 * dialog with the returned JSON. A passed captcha is submitted together with the user, device and
 * app fields, and the response goes to the caller's callback. The listeners and the task share
 * isDoing, loadingDialog and mGtAppDlgTask. The timeout, cancel, close, error and failed-check
 * paths clear isDoing so a new run can start.
 */
package com.tencent.tv.qie.geetest;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.AsyncTask;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.geetest.android.sdk.Geetest;
import com.geetest.android.sdk.GtDialog;
import com.tencent.tv.qie.base.SoraApplication;
import tv.douyu.misc.util.LogUtil;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.tencent.tv.qie.app.QieApplication;
import tv.douyu.base.util.ToastUtils;
import tv.douyu.control.api.APIHelper;
import tv.douyu.control.api.DefaultStringCallback;
import tv.douyu.misc.util.EncryptionUtil;
import tv.douyu.user.manager.UserInfoManger;
import tv.douyu.view.eventbus.LockWidgetEGGEvent;

public class GeeTestManager{
    /**
     * Guards against overlapping runs, and is set only in showLoading.
     */
    private boolean isDoing = false;
    private final Activity mContext;
    private Geetest geetest;
    private final ToastUtils mToast;
    private SweetAlertDialog loadingDialog;
    private GtAppDlgTask mGtAppDlgTask;
    private DefaultStringCallback resultCallback;

    public GeeTestManager(Activity mContext, String id) {
        this.mContext = mContext;
        mToast = new ToastUtils(this.mContext);
        String originStr = EncryptionUtil.getEncryptionString(APIHelper.BASE_URL_JIYAN, null, null, false);
        String uid = UserInfoManger.getInstance().getUserInfoElemS("token");
        // All later checks and submits go through this one client, built from a URL string, the
        // caller's id and the current user token.
        geetest = new Geetest(originStr, id, uid);
        geetest.setTimeout(5000);
        geetest.setGeetestListener(new Geetest.GeetestListener() {
            @Override
            public void readContentTimeout() {
                // This listener relies on showLoading having already created the task and the
                // dialog.
                mGtAppDlgTask.cancel(true);
                loadingDialog.dismiss();
                isDoing = false;
            }

            @Override
            public void receiveInvalidParameters() {
            }

            @Override
            public void submitPostDataTimeout() {
                // On a submit timeout only the run flag is reset, and the dialog is left as it is.
                isDoing = false;
            }
        });
    }

    public void showLoading(DefaultStringCallback resultCallback) {
        // A call made while a run is in progress is ignored, including its callback, and the
        // earlier callback stays in use.
        if (isDoing) {
            return;
        }
        isDoing = true;

        // The callback is stored here because it is only invoked later, from gtResult.
        this.resultCallback = resultCallback;
        mGtAppDlgTask = new GtAppDlgTask();
        // The task is started before loadingDialog is built. When called from the main thread,
        // onPostExecute runs on that thread after this method returns, so the dialog it dismisses
        // already exists.
        mGtAppDlgTask.execute();
        loadingDialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
        loadingDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(true);
        loadingDialog.setTitleText("加载中");
        // A user cancel stops the check task and any pending Geetest read, then allows a new run.
        loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                loadingDialog.dismiss();
                if (null != mGtAppDlgTask)
                    mGtAppDlgTask.cancel(true);
                isDoing = false;
                if (null != geetest) {
                    geetest.cancelReadConnection();
                }
            }
        });
        try {
            // A finishing Activity cannot host a new window. The catch also absorbs any failure in
            // show().
            if (!mContext.isFinishing() && (null != loadingDialog)) {
                loadingDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressWarnings("unchecked")
    public void openGtTest(Context mContext, JSONObject jsonObject) {
        // The Context parameter hides the Activity field, so the captcha dialog uses whatever
        // Context the caller passes.
        GtDialog dialog = new GtDialog(mContext, jsonObject);
        //取消时关闭对话框并重置状态
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Here dialog refers to the listener's own parameter, not the outer GtDialog.
                if (null != dialog) {
                    dialog.dismiss();
                    isDoing = false;
                }
            }
        });
        dialog.setGtListener(new GtDialog.GtListener() {
            @Override
            public void gtResult(boolean success, String result) {
                // The flag is cleared before parsing, so a failed submit still permits a retry.
                isDoing = false;
                if (success) {
                    LogUtil.d("success", result);
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // The request combines the three captcha values with the user token, the
                        // device id, fixed platform strings and the app version fields.
                        Map<String, String> datas = new HashMap();
                        String challenge = jsonObject.getString("geetest_challenge");
                        String validate = jsonObject.getString("geetest_validate");
                        String seccode = jsonObject.getString("geetest_seccode");
                        String token = UserInfoManger.getInstance().getUserInfoElemS("token");
                        datas.put("geetest_challenge", challenge);
                        datas.put("geetest_validate", validate);
                        datas.put("geetest_seccode", seccode);
                        datas.put("token", token);

                        String deviceId = QieApplication.getDeviceID();
                        datas.put("did", deviceId);
                        datas.put("aid", "android");
                        datas.put("client_sys", "android");
                        datas.put("version", SoraApplication.versionName);
                        datas.put("vercode", SoraApplication.versionCode);
                        /**
                         * time 最小精度到 分钟
                         */
                        Long tsLong = System.currentTimeMillis() / 1000 / 60 * 60;
                        datas.put("time", String.valueOf(tsLong));
                        // The response string is returned directly and passed to the callback with
                        // a null first argument. Any exception, such as a missing JSON key, skips
                        // the callback.
                        String resultSubmit = geetest.submitPostData(datas, "utf-8");
                        LogUtil.d("response", resultSubmit);
                        resultCallback.onCompleted(null, resultSubmit);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void gtCallClose() {
                isDoing = false;
            }

            @Override
            public void gtCallReady(Boolean status) {
                // The event is posted on every ready call, but the loading dialog is closed only
                // when status is true.
                LockWidgetEGGEvent lockWidgetEGGEvent = new LockWidgetEGGEvent();
                EventBus.getDefault().post(lockWidgetEGGEvent);
                if (status && (loadingDialog != null)) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void gtError() {
                isDoing = false;
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    public class GtAppDlgTask extends AsyncTask<Void, Void, JSONObject> {
        @Override
        protected JSONObject doInBackground(Void... params) {
            // This runs off the main thread, and a null result is treated as a failed check.
            return geetest.checkServer();
        }

        /**
         * 处理服务器检查结果
         */
        @Override
        protected void onPostExecute(JSONObject result) {
            if (result != null) {
                // getSuccess chooses between opening the captcha dialog and showing the server's
                // message.
                if (geetest.getSuccess()) {
                    if (null != mContext && !mContext.isFinishing())
                        openGtTest(mContext, result);
                } else {
                    loadingDialog.dismiss();
                    try {
                        // The toast shows the result's "msg" field. If that key is missing, the
                        // JSONException is printed and the flag is still reset below.
                        mToast.toast(result.getString("msg"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    isDoing = false;
                }
            } else {
                loadingDialog.dismiss();
                isDoing = false;
            }
        }
    }
}
