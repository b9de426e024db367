/*
 * A smaller callback contract with four methods. Unlike UploadInterface, it has no publish
 * callback, its success carries only flag, save path and host, and its token result is marked
 * non-null.
 */
package com.tencent.tv.qie.dynamic.interfaces;

import com.pridelix.wcs.android.internal.UploadFileRequest;
import com.tencent.tv.qie.base.UploadToken;
import com.tencent.tv.qie.net.QieResult;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface UploadVideoInterface {
    void onSuccess(int flag, @Nullable String savePath, @NotNull String host);

    void onFailure(@Nullable String desc, @NotNull String flag);

    void onProgress(@Nullable UploadFileRequest uploadRequest, long uploadBytes, long totalBytes, @NotNull String flag);

    //请求成功
    void onHttpResultSuccess(@NotNull QieResult<UploadToken> uploadToken, @NotNull String flag);
}
