/*
 * Callback contract for an upload-and-publish flow covering the token request result, byte
 * progress, upload success or failure, and the publish result. AbstractUpload supplies empty
 * defaults for all five methods, and its parameter names differ from the ones here.
 */
package com.tencent.tv.qie.dynamic.interfaces;

import com.pridelix.wcs.android.internal.UploadFileRequest;
import com.tencent.tv.qie.base.QieBaseBean;
import com.tencent.tv.qie.base.UploadToken;
import com.tencent.tv.qie.net.QieResult;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface UploadInterface {

    void onSuccess(int flag, @Nullable String savePath, @NotNull String host, @NotNull String fileName, @NotNull String isVideo);

    void onFailure(@Nullable String desc, @NotNull String isVideo);

    void onProgress(@Nullable UploadFileRequest uploadRequest, long uploadBytes, long totalBytes, @NotNull String progress);

    //请求成功
    void onHttpResultSuccess(@Nullable QieResult<UploadToken> uploadToken, @NotNull String tag);

    /**
     * 发布动态接口调起
     */
    void onPublishSuccess(@Nullable QieResult<QieBaseBean> result, @NotNull String ignoreOnGoing);
}
