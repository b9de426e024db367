/*
 * Implements every UploadInterface callback with an empty body, so a subclass overrides only the
 * callbacks it needs and the others do nothing.
 */
package com.tencent.tv.qie.dynamic.interfaces;

import com.pridelix.wcs.android.internal.UploadFileRequest;
import com.tencent.tv.qie.base.QieBaseBean;
import com.tencent.tv.qie.base.UploadToken;
import com.tencent.tv.qie.net.QieResult;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class AbstractUpload implements UploadInterface {
    /**
     * The parameters are named differently from the interface's, but Java binds by position:
     * fileName here receives the interface's host, and key receives its fileName.
     */
    @Override
    public void onSuccess(int flag, @Nullable String savePath, @NotNull String fileName, @NotNull String key, @NotNull String isVideo) {

    }

    @Override
    public void onHttpResultSuccess(@Nullable QieResult<UploadToken> uploadToken, @NotNull String startTime) {

    }

    @Override
    public void onPublishSuccess(@Nullable QieResult<QieBaseBean> result, @NotNull String dynamicId) {

    }

    @Override
    public void onFailure(@Nullable String code, @NotNull String msg) {

    }

    @Override
    public void onProgress(@Nullable UploadFileRequest request, long uploaded, long total, @NotNull String tag) {

    }
}
