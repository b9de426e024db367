/*
 * Asks the server for a mic-PK user signature by posting the user and room ids as JSON, then
 * caches the returned UserSignBean on the helper. Subclasses read that cache through
 * getMUserSignBean after getUserSign reports success. The cache stays null until a response
 * reaches onQieSuccess.
 */
package com.tencent.tv.qie.trtc.helper;

import com.tencent.tv.qie.net.QieEasyListener2;
import com.tencent.tv.qie.net.QieNetClient2;
import com.tencent.tv.qie.net.QieResult;
import com.tencent.tv.qie.trtc.bean.UserSignBean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import tv.douyu.base.BaseCallback;
import tv.douyu.base.util.ToastUtils;

/**
 * TRTC 通用的一些业务处理
 */
public abstract class TrtcCommonHelper {
    /**
     * Every response that reaches onQieSuccess overwrites this field, so it can become null after
     * a request.
     */
    @Nullable
    private UserSignBean mUserSignBean;
    @Nullable
    public final UserSignBean getMUserSignBean() {
        return this.mUserSignBean;
    }

    public final void setMUserSignBean(@Nullable UserSignBean mUserSignBean) {
        this.mUserSignBean = mUserSignBean;
    }

    public final void getUserSign(@NotNull String userId, @NotNull String roomId, @NotNull final BaseCallback<QieResult<UserSignBean>,UserSignBean> callback) {
        QieNetClient2.getIns()
                .put("user_id", userId)
                .put("room_id", roomId)
                .head("Content-Type", "application/json")
                .POST("v1/mic_pk/get_user_sign", new QieEasyListener2<UserSignBean>() {
                    @Override
                    public void onFailure(@NotNull QieResult<UserSignBean> result) {
                        super.onFailure(result);
                        ToastUtils.getInstance().toast("连麦授权失败");
                    }

                    @Override
                    public void onQieSuccess(@NotNull QieResult<UserSignBean> data) {
                        // Stored before the check, so a non-OK result or missing data still
                        // replaces the cached sign.
                        setMUserSignBean(data.getData());
                        // The callback fires only when the result is OK and has data. Otherwise
                        // the user sees a toast and the caller hears nothing, as also happens in
                        // onFailure.
                        if (!data.isOK() || data.getData() == null) {
                            ToastUtils.getInstance().toast("连麦授权失败");
                        } else {
                            callback.callBack(data, data.getData());
                        }
                    }
                });
    }
}
