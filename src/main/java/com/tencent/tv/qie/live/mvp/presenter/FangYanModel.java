/*
 * Loads the dialect list and submits a dialect change over the network, passing each outcome to
 * the IFangYanView in mFangYanView. Both requests answer asynchronously through a QieEasyListener
 * built with this model. The callbacks use mFangYanView without a null check, so it must be set
 * before any response arrives.
 */
package com.tencent.tv.qie.live.mvp.presenter;

import com.tencent.tv.qie.base.BaseViewModel;
import com.tencent.tv.qie.live.mvp.model.FangYanBean;
import com.tencent.tv.qie.live.mvp.view.IFangYanView;
import com.tencent.tv.qie.net.QieEasyListener;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.net.QieResult;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import tv.douyu.user.manager.UserInfoManger;

public class FangYanModel extends BaseViewModel {
    public IFangYanView mFangYanView;

    public void getFangYanList(){
        QieNetClient.getIns().put().GET("app_api/v4/fangYanList", new QieEasyListener<List<FangYanBean>>(this) {
            @Override
            protected void onQieSuccess(@NotNull QieResult<List<FangYanBean>> result) {
                // The whole data list goes to the view as is.
                mFangYanView.showContent(result.getData());
            }

            @Override
            protected void onFailure(@NotNull QieResult<List<FangYanBean>> result) {
                // The base listener's failure handling runs before the view is told.
                super.onFailure(result);
                mFangYanView.showError(result.getMsg());
            }
        });
    }

    public void modifyFangyan(String fangyanId){
        // The current user's token and the chosen id are sent as the "token" and "fangyan"
        // parameters of a GET request.
        QieNetClient.getIns().put("token", UserInfoManger.getInstance().getToken()).put("fangyan", fangyanId).GET("app_api/v4/updateFangYan", new QieEasyListener<Boolean>(this) {
            @Override
            protected void onQieSuccess(@NotNull QieResult<Boolean> result) {
                // The Boolean is unboxed here: true reports success and false reports failure; a
                // null value throws NullPointerException.
                if (result.getData()){
                    mFangYanView.modifyFangyanSuccess();
                }else {
                    mFangYanView.modifyFangyanFail();
                }
            }

            @Override
            protected void onFailure(@NotNull QieResult<Boolean> result) {
                super.onFailure(result);
                // A failed request is reported to the view just like a false result.
                mFangYanView.modifyFangyanFail();
            }
        });
    }

}
