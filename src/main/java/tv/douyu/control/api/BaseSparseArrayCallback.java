/*
 * Same hooks, but success delivers a SparseArray together with a UserBankInfoBean.
 */
package tv.douyu.control.api;

import android.util.SparseArray;

import tv.douyu.model.bean.UserBankInfoBean;

public interface BaseSparseArrayCallback {
    void onStart();

    void onComplete();

    void onSuccess(SparseArray array,UserBankInfoBean bean);

    void onFailure(String error_code, String msg);
}
