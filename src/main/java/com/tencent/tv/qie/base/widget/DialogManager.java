/*
 * Builds a green progress dialog titled "加载中" that cannot be cancelled. It shows the dialog unless
 * the activity is finishing, then returns it so the caller can dismiss it later.
 */
package com.tencent.tv.qie.base.widget;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * 管理类：统一管理页面弹框
 */
public class DialogManager {
    public static SweetAlertDialog showLoading(Activity mContext){
        final SweetAlertDialog loadingDialog =  new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
        loadingDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setTitleText("加载中");
        loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                loadingDialog.dismiss();
            }
        });
        // The dialog is returned even when it was not shown. Any exception from show is only
        // printed, so the caller always gets a dialog back.
        try {
            if (!mContext.isFinishing() && loadingDialog != null)
                loadingDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return loadingDialog;
    }
}
